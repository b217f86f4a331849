/*
 * Declares a bare enchantment with no handler and no config flag, whose only override, m_6586_,
 * returns a fixed 10, unlike the flag-driven 1 or 3 of the other enchantments here.
 */
package com.sytatia.tonsofenchants.enchantments.Enchantments;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tonsofenchants")
public class UtilTest extends Enchantment {
    public UtilTest (Enchantment.Rarity rarity, EnchantmentCategory enchantmentCategory, EquipmentSlot[] eqSlots) {
        super (rarity, enchantmentCategory, eqSlots);
    }

    @Override
    public int m_6586_ () {
        return 10;
    }

}
