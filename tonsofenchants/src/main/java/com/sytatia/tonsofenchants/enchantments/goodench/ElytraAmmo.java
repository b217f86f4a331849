/*
 * Declares an enchantment that adds no behaviour of its own and inherits everything from
 * Enchantment.
 */
package com.sytatia.tonsofenchants.enchantments.goodench;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentType;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tonsofenchants")
public class ElytraAmmo extends Enchantment {

    /**
     * Rarity, item type and slots are passed on unchanged, so whoever creates it decides all
     * three.
     */
    public ElytraAmmo(Rarity rarityIn, EnchantmentType typeIn, EquipmentSlotType[] slots) {
        super(rarityIn, typeIn, slots);
    }
}
