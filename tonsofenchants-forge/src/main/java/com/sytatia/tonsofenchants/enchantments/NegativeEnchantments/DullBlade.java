/*
 * Defines an enchantment whose damage bonus is negative, with its availability checks, level cap
 * and penalty all switched by the dulBla config flag.
 */
package com.sytatia.tonsofenchants.enchantments.NegativeEnchantments;

import com.sytatia.tonsofenchants.config.EnableEnchantments;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.NotNull;

@Mod.EventBusSubscriber(modid = "tonsofenchants")
public class DullBlade extends Enchantment {
    public DullBlade(Rarity rarity, EnchantmentCategory enchantmentCategory, EquipmentSlot[] eqSlots) {
        super(rarity, enchantmentCategory, eqSlots);
    }

    @Override
    public float m_7335_(int level, @NotNull MobType mobType) {
        if (EnableEnchantments.dulBla.get()) {
            // Level 1 gives -1.0 and each further level subtracts 0.5, so level 3 gives -2.0.
            // Math.max keeps level 0 or below at -1.0, and the mob type never changes the result.
            return -1 + (Math.max(0,level-1)) * (-0.5f);
        }

        // With the flag off, items that already carry the enchantment lose nothing.
        return 0;
    }

    public boolean m_6589_() {
        return true;
    }

    public boolean m_6592_() {
        return EnableEnchantments.dulBla.get();
    }

    public boolean m_6594_() {
        return EnableEnchantments.dulBla.get();
    }

    public boolean isAllowedOnBooks() {
        return EnableEnchantments.dulBla.get();
    }

    @Override
    public int m_6586_() {
        // This returns -1 while the config flag is off, otherwise 4, which caps the penalty at
        // -2.5.
        if (!EnableEnchantments.dulBla.get()) return -1;
        return 4;
    }

    public boolean m_6591_() {
        return EnableEnchantments.dulBla.get();
    }
}
