/*
 * Declares an Enchantment subclass that only passes its constructor arguments to Enchantment, with
 * no overrides or handlers despite its event-bus subscriber annotation.
 */
package com.sytatia.tonsofenchants.enchantments.badench;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tonsofenchants")
public class FasterFalling extends Enchantment {

    public FasterFalling(Rarity rarity, EnchantmentCategory type, EquipmentSlot[] slots) {
        super(rarity, type, slots);
    }

}
