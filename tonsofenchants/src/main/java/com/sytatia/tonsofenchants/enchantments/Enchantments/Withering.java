/*
 * Defines an enchantment gated by the witherWeap config flag, whose hit hook gives a living target
 * the MobEffects.f_19615_ effect. The effect is skipped when m_21023_ reports that the attacker
 * already has that same effect. The overrides return the flag, give -1 or 3 from m_6586_, and
 * scale m_6183_ and m_6175_ with the level in the same way as LifestealArrow.
 */
package com.sytatia.tonsofenchants.enchantments.Enchantments;

import com.sytatia.tonsofenchants.config.EnableEnchantments;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class Withering extends Enchantment {
    public Withering(Rarity pRarity, EnchantmentCategory pCategory, EquipmentSlot[] pApplicableSlots) {
        super(pRarity, pCategory, pApplicableSlots);
    }


    @Override
    public boolean m_6592_() {
        return EnableEnchantments.witherWeap.get();
    }

    @Override
    public boolean m_6594_() {
        return EnableEnchantments.witherWeap.get();
    }

    @Override
    public boolean isAllowedOnBooks() {
        return EnableEnchantments.witherWeap.get();
    }

    @Override
    public int m_6586_() {
        if (!EnableEnchantments.witherWeap.get()) {
            return -1;
        }
        return 3;
    }

    @Override
    public int m_6183_(int pEnchantmentLevel) {
        // Level 1 gives 10, level 2 gives 20 and level 3 gives 30.
        return 10 * pEnchantmentLevel;
    }

    @Override
    public int m_6175_(int pEnchantmentLevel) {
        return super.m_6175_(pEnchantmentLevel) + 70;
    }

    @Override
    public void m_7677_(LivingEntity pAttacker, Entity pTarget, int pLevel) {
        if (EnableEnchantments.witherWeap.get()) {
            // Returning here also skips the superclass hook, so non-living targets get neither.
            // The check also keeps the cast below from throwing ClassCastException.
            if (!(pTarget instanceof LivingEntity)) {
                return;
            }
            // An attacker that already has the effect applies it to no one, whatever the level.
            if (pAttacker instanceof Entity && !pAttacker.m_21023_(MobEffects.f_19615_)) {
                // Per the MobEffectInstance constructor, the effect lasts 60 ticks, uses the level
                // as its amplifier, and is marked ambient and not visible. Level 2 gives amplifier
                // 2.
                if (pLevel > 0) {
                    ((LivingEntity) pTarget).m_7292_(new MobEffectInstance(MobEffects.f_19615_, 60, pLevel, true, false));
                }
            }
            super.m_7677_(pAttacker, pTarget, pLevel);
        }
    }
}
