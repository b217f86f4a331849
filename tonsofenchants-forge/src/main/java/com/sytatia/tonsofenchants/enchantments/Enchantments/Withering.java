/*
 * Declares an enchantment whose m_7677_ hook, while the config flag is on and the target is a
 * LivingEntity, may give the target MobEffects.f_19615_. The effect lasts 60 ticks at amplifier
 * lv, with a chance of 0.3 per level, and is not given to a target that already has it. Its cost
 * methods match LifestealArrow's, and m_6586_ returns -1 when disabled or 3 when enabled.
 */
package com.sytatia.tonsofenchants.enchantments.Enchantments;

import com.sytatia.tonsofenchants.config.EnableEnchantments;
import com.sytatia.tonsofenchants.util.PU;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

import org.jetbrains.annotations.NotNull;

public class Withering extends Enchantment {
    public Withering (Enchantment.Rarity rarity, EnchantmentCategory enchantmentCategory, EquipmentSlot[] eqSlots) {
        super (rarity, enchantmentCategory, eqSlots);
    }

    @Override
    public boolean m_6592_ () {
        return EnableEnchantments.witherWeap.get ();
    }

    @Override
    public boolean m_6594_ () {
        return EnableEnchantments.witherWeap.get ();
    }

    @Override
    public boolean isAllowedOnBooks () {
        return EnableEnchantments.witherWeap.get ();
    }

    @Override
    public int m_6586_ () {
        if (!EnableEnchantments.witherWeap.get ()) {
            return -1;
        }
        return 3;
    }

    @Override
    public int m_6183_ (int modLevel) {
        // Level 1 gives 10 and level 3 gives 30.
        return 10 * modLevel;
    }

    @Override
    public int m_6175_ (int modLevel) {
        // Adds a fixed 70 to whatever the base class returns for the same level.
        return super.m_6175_ (modLevel) + 70;
    }

    @Override
    public void m_7677_ (@NotNull LivingEntity player, @NotNull Entity enemy, int lv) {
        if (!EnableEnchantments.witherWeap.get ()) {
            return;
        } else {
            // A non-living target returns here, which also skips the base hook below.
            if (!(enemy instanceof LivingEntity)) {
                return;
            }
            double rand = PU.generateRandomNumberBetween (0.0, 1.0);
            // The chance is 0.3 times the level, so level 1 passes on draws up to 0.3, level 2 up
            // to 0.6 and level 3 up to 0.9, while lv > 0 keeps a zero level from applying the
            // effect.
            if (!((LivingEntity) enemy).m_21023_ (MobEffects.f_19615_) && lv > 0 && rand <= 0.3 * lv) {
                ((LivingEntity) enemy).m_7292_ (new MobEffectInstance (MobEffects.f_19615_, 60, lv, true, false));
            }

            // Runs on every call that reaches this point, whether or not the effect was given.
            super.m_7677_ (player, enemy, lv);
        }
    }
}
