/*
 * Defines an enchantment with no behaviour of its own; its only override returns a fixed 10.
 */
package com.sytatia.tonsofenchants.enchantments.Enchantments;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tonsofenchants")
public class UtilTest extends Enchantment {
    public UtilTest(Rarity pRarity, EnchantmentCategory pCategory, EquipmentSlot[] pApplicableSlots) {
        super(pRarity, pCategory, pApplicableSlots);
    }

    /**
     * Unlike the other enchantments here, this value reads no config flag and stays the same
     * whatever the config.
     */
    @Override
    public int m_6586_() {
        return 10;
    }
}
