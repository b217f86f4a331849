/*
 * Declares an enchantment that only forwards rarity, category and slots to the base Enchantment,
 * with no handlers or overrides of its own.
 */
package com.sytatia.tonsofenchants.enchantments.NegativeEnchantments;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class Encumbrance extends Enchantment {
    public Encumbrance(Rarity rarity, EnchantmentCategory enchantmentCategory, EquipmentSlot[] eqSlots) {
        super(rarity, enchantmentCategory, eqSlots);
    }
}
