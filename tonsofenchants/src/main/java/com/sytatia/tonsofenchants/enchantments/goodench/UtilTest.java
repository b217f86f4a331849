/*
 * An enchantment with no config toggle and no behaviour of its own; m_6586_ is its only override
 * and returns a fixed 10, unlike the -1 or positive pattern in the toggled enchantments.
 */
package com.sytatia.tonsofenchants.enchantments.goodench;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tonsofenchants")
public class UtilTest extends Enchantment {
	
    public UtilTest(Rarity rarity, EnchantmentCategory type, EquipmentSlot[] slots) {
        super(rarity, type, slots);
    }
	
    @Override
    public int m_6586_() 
    {
        return 10;
    }
}
