/*
 * Defines an Enchantment subclass gated by the EnableEnchantments.enThorn flag, where m_6586_
 * gives 3 while the flag is on and -1 while it is off. Its m_7675_ override gets the enchanted
 * user, the attacker and a level. It passes level + 5 as a float to attacker.m_6469_, with the
 * source built by DamageSource.m_19335_(user), whenever m_44836_ finds the enchantment on the
 * user.
 */
package com.sytatia.tonsofenchants.enchantments.enhancedench;

import com.sytatia.tonsofenchants.config.EnableEnchantments;
import com.sytatia.tonsofenchants.enchantments.EnchantmentRegister;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;

public class EnhancedThorns extends Enchantment {

    public EnhancedThorns(Rarity rarity, EnchantmentCategory type, EquipmentSlot[] slots) {
        super(rarity, type, slots);
    }

    public boolean m_6592_() {
        return EnableEnchantments.enThorn.get();
    }

    public boolean m_6594_() {
        return EnableEnchantments.enThorn.get();
    }
    public boolean isAllowedOnBooks() {
        return EnableEnchantments.enThorn.get();
    }

    public int m_6586_() {
        return EnableEnchantments.enThorn.get() ? 3 : -1;
    }

    /**
     * Returns the minimal value of enchantability needed on the enchantment level passed.
     */
    public int m_6183_(int level) {
        // Level 1 gives 10 and level 3 gives 30.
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
        // Adds Enchantments.f_44972_ to the inherited m_5975_ rejections.
        return super.m_5975_(other) && other != Enchantments.f_44972_;
    }


    @Override
    public void m_7675_(LivingEntity user, Entity attacker, int level) {
        // Nothing happens while the flag is off or while user.m_21224_() returns true.
        if (EnableEnchantments.enThorn.get() && !user.m_21224_()) {
            if (EnchantmentHelper.m_44836_(EnchantmentRegister.ENHANCED_THORNS.get(), user) > 0) {
                // The cast turns level into a float before 5 is added, so level 1 passes 6.0 and
                // level 3 passes 8.0.
                attacker.m_6469_(DamageSource.m_19335_(user), (float) level +5);
            }
        }
    }

}
