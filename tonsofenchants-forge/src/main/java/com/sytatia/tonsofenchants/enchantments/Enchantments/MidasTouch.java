/*
 * Declares an enchantment with no event handler in this class, whose overrides only report the
 * midas config flag, with m_6586_ returning -1 when that flag is off and 1 otherwise.
 */
package com.sytatia.tonsofenchants.enchantments.Enchantments;

import com.sytatia.tonsofenchants.config.EnableEnchantments;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class MidasTouch extends Enchantment {

        public MidasTouch (Enchantment.Rarity rarity, EnchantmentCategory enchantmentCategory, EquipmentSlot[] slots) {
            super (rarity, enchantmentCategory, slots);
        }

        @Override
        public boolean m_6592_ () {
            return EnableEnchantments.midas.get ();
        }

        @Override
        public boolean m_6594_ () {
            return EnableEnchantments.midas.get ();
        }

        @Override
        public boolean isAllowedOnBooks () {
            return EnableEnchantments.midas.get ();
        }

        @Override
        public int m_6586_ () {
            if (!EnableEnchantments.midas.get ()) {
                return -1;
            }
            return 1;
        }

        @Override
        public boolean m_6591_ () {
            // Unlike the other boolean overrides, this one returns true whatever the config flag
            // says.
            return true;
        }
    }
