/*
 * Defines an enchantment whose behaviour hangs on the enFire config flag. The boolean overrides
 * return it, m_6586_ returns 2 or -1 from it, and m_7677_ does nothing while it is off. When the
 * flag is on, m_7677_ passes level × 8 to enemy.m_20254_ if m_44836_ finds this registered
 * enchantment on the attacker, then calls the superclass hook.
 */
package com.sytatia.tonsofenchants.enchantments.EEnchantments;

import com.sytatia.tonsofenchants.config.EnableEnchantments;
import com.sytatia.tonsofenchants.enchantments.EnchantmentRegister;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;

import org.jetbrains.annotations.NotNull;

public class EnhancedFireAspect extends Enchantment {
    public EnhancedFireAspect(Rarity rarity, EnchantmentCategory enchantmentCategory, EquipmentSlot[] eqSlots) {
        super(rarity, enchantmentCategory, eqSlots);
    }
    /**
     * Each boolean override returns the flag itself, read on every call rather than cached here.
     */
    public boolean m_6592_() {
        return EnableEnchantments.enFire.get();
    }
    public boolean m_6594_() {
        return EnableEnchantments.enFire.get();
    }

    public boolean isAllowedOnBooks() {
        return EnableEnchantments.enFire.get();
    }

    /**
     * The double cast unboxes the Boolean so the negation works on a primitive.
     */
    public int m_6586_() {
        if (!(boolean) (Boolean) EnableEnchantments.enFire.get()) {

            return -1;
        }
        return 2;
    }
    /**
     * Linear in the argument: 3 gives 30.
     */
    public int m_6183_(int min) {
        return 10 * min;
    }

    /**
     * Adds a fixed 70 to whatever the superclass computes.
     */
    public int m_6175_(int max) {
        return super.m_6175_(max) + 70;
    }
    /**
     * Keeps the superclass rule and also rejects Enchantments.f_44981_.
     */
    protected boolean m_5975_(@NotNull Enchantment enchant) {
        return super.m_5975_(enchant) && enchant != Enchantments.f_44981_;
    }
    // Sets the attacked entity on fire for 8 seconds per level
    public void m_7677_(@NotNull LivingEntity player, @NotNull Entity enemy, int level) {
        if ((boolean) (Boolean) EnableEnchantments.enFire.get()) {

            // Level 2 passes 16 to m_20254_; if m_44836_ reports 0, no value is passed but the
            // superclass hook still runs.
            if (EnchantmentHelper.m_44836_(EnchantmentRegister.ENHANCED_FIRE_ASPECT.get(), player) > 0) {
                enemy.m_20254_(level * 8);
            }

            super.m_7677_(player, enemy, level);
        }
    }

}
