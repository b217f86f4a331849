/*
 * Enchantment base whose availability checks all return the ench config flag, which is read on
 * every call, so they follow its current value. Its max level drops to -1 while that flag is off.
 */
package com.sytatia.tonsofenchants.util;

import com.sytatia.tonsofenchants.config.EnableEnchantments;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid="tonsofenchants")
public class DefaultClass extends Enchantment
{
		public DefaultClass(Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots)
		{
			super(rarity, category, slots);
		}

		@Override
		public boolean m_6592_() {
			
			return 	EnableEnchantments.ench.get();
		}

		@Override
		public boolean m_6594_() {
			
			return 	EnableEnchantments.ench.get();
		}		
		
		@Override
		public boolean isAllowedOnBooks() {
			return 	EnableEnchantments.ench.get();
		}

		// Max level; -1 while enchantments are disabled in the config
		@Override
		public int m_6586_() {
			if (!EnableEnchantments.ench.get()) {
				return -1;
			}
			return 1;
		}

		@Override
		public int m_6183_(int level) {
			// Scales linearly: level 1 gives 10, and level 3 gives 30.
			return 10 * level;
		}

		@Override
		public int m_6175_(int level) {
			// Adds a fixed 70 to whatever the parent returns for the same level.
			return super.m_6175_(level) + 70;
		}

}
