/*
 * Defines an Enchantment subclass gated by the EnableEnchantments.enFire flag, where m_6586_ gives
 * 2 while the flag is on and -1 while it is off. Its m_7677_ override receives an attacker, a
 * target and a level. It passes level * 8 to the target's m_20254_ when m_44836_ finds this
 * enchantment on the attacker, then calls the inherited m_7677_.
 */
package com.sytatia.tonsofenchants.enchantments.enhancedench;

import com.sytatia.tonsofenchants.config.EnableEnchantments;
import com.sytatia.tonsofenchants.enchantments.EnchantmentRegister;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;

public class EnhancedFireAspect extends Enchantment {

    public EnhancedFireAspect(Rarity rarity, EnchantmentCategory type, EquipmentSlot[] slots)
    {
        super(rarity, type, slots);
    }

    public boolean m_6592_() {
        return EnableEnchantments.enFire.get();
    }

    public boolean m_6594_() {
        return EnableEnchantments.enFire.get();
    }
    public boolean isAllowedOnBooks() {
        return EnableEnchantments.enFire.get();
    }

    public int m_6586_() {
        return EnableEnchantments.enFire.get() ? 2 : -1;
    }

    /**
     * Returns the minimal value of enchantability needed on the enchantment level passed.
     */
    public int m_6183_(int level) {
        return 10 * level;
    }

    /**
     * Returns the maximum value of enchantability needed on the enchantment level passed.
     */
    public int m_6175_(int level) {
        return super.m_6175_(level) + 70;
    }

    @Override
    protected boolean m_5975_(Enchantment other)
    {
        // Adds Enchantments.f_44981_ to the inherited m_5975_ rejections.
        return super.m_5975_(other) && other != Enchantments.f_44981_;
    }


    @Override
    public void m_7677_(LivingEntity attacker, Entity target, int level) {
        // With enFire off, neither the target call nor the inherited m_7677_ runs.
        if(EnableEnchantments.enFire.get()) {
            if (EnchantmentHelper.m_44836_(EnchantmentRegister.ENHANCED_FIRE_ASPECT.get(), attacker) > 0) {
                // Level 1 passes 8 and level 2 passes 16.
                target.m_20254_(level * 8);
            }
            // This runs whenever the flag is on, even when the m_44836_ check above fails.
            super.m_7677_(attacker, target, level);
        }
    }
}
