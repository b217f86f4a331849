/*
 * An enchantment whose m_7675_ hook, while the fieryThorn config flag is on, may set the attacker
 * alight, damage it with a DamageSource made from the wearer, and wear the enchanted stack by 2.
 * The static helpers shouldHit and getDamage make the two rolls, both fed pLevel + 2 and the
 * wearer's own Random. Each override below reads the same flag.
 */
package com.sytatia.tonsofenchants.enchantments.ArmorEnchantments.all;

import com.sytatia.tonsofenchants.config.EnableEnchantments;
import com.sytatia.tonsofenchants.enchantments.EnchantmentRegister;

import java.util.Map;
import java.util.Random;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;

public class FieryThorns extends Enchantment {

    public FieryThorns(Rarity pRarity, EnchantmentCategory pCategory, EquipmentSlot[] pApplicableSlots) {
        super(pRarity, pCategory, pApplicableSlots);
    }

    @Override
    public boolean m_6592_() {
        return EnableEnchantments.fieryThorn.get();
    }

    @Override
    public boolean m_6594_() {
        return EnableEnchantments.fieryThorn.get();
    }

    @Override
    public boolean isAllowedOnBooks() {
        return EnableEnchantments.fieryThorn.get();
    }

    @Override
    public int m_6586_() {
        if (!EnableEnchantments.fieryThorn.get()) {
            return -1;
        }

        return 3;
    }

    /**
     * Grows by 10 per level: level 1 gives 10, level 3 gives 30.
     */
    @Override
    public int m_6183_(int pEnchantmentLevel) {
        return 10 * pEnchantmentLevel;
    }


    @Override
    public int m_6175_(int pEnchantmentLevel) {
        return super.m_6175_(pEnchantmentLevel) + 70;
    }

    /**
     * Returns false for Enchantments.f_44972_ and ENHANCED_THORNS; any other enchantment gets the
     * superclass answer.
     */
    @Override
    protected boolean m_5975_(Enchantment pEnch) {
        return super.m_5975_(pEnch) && pEnch != Enchantments.f_44972_ && pEnch != EnchantmentRegister.ENHANCED_THORNS.get();
    }

    /**
     * The chance is 0.15 per level with no cap: passed pLevel + 2, level 1 hits 45% of the time
     * and level 3 75%, while 7 or more gives at least 1.05, above any nextFloat.
     */
    public static boolean shouldHit(int pLevel, Random pRandom) {
        if (pLevel <= 0) {
            return false;
        }

        return pRandom.nextFloat() < 0.15F * (float) pLevel;
    }

    /**
     * Up to 10 the damage is a random 1 to 8; above 10 it is fixed at level minus 10, so 11 gives
     * 1 and 14 gives 4.
     */
    public static int getDamage(int pLevel, Random pRandom) {
        return pLevel > 10 ? pLevel - 10 : 1 + pRandom.nextInt(8);
    }

    @Override
    public void m_7675_(LivingEntity pUser, Entity pAttacker, int pLevel) {
        if (!EnableEnchantments.fieryThorn.get()) {
            return;
        }
        else if (pUser.m_21224_()) {
            return;
        }
        else if (EnchantmentHelper.m_44836_(EnchantmentRegister.FIERY_THORNS.get(), pUser) <= 0) {
            return;
        }
        Random random = pUser.m_21187_();

        if (shouldHit(pLevel + 2, random)) {
            // The stack wear below still runs when the attacker is null.
            if (pAttacker != null) {

                 pAttacker.m_20254_(pLevel + 1);
                 // m_20254_ gets pLevel + 1, so level 1 passes 2; the damage uses pLevel + 2, the
                 // same value as the roll.
                 pAttacker.m_6469_(DamageSource.m_19335_(pUser), (float)getDamage(pLevel + 2, random));

            }

            Map.Entry<EquipmentSlot, ItemStack> entry = EnchantmentHelper.m_44906_(EnchantmentRegister.FIERY_THORNS.get(), pUser);
            if (entry != null) {
                entry.getValue().m_41622_(2, pUser, (user) -> {
                    user.m_21166_(entry.getKey());
                });
            }
        }

        // Reached whether or not the roll hit, but skipped by the three early returns.
        super.m_7675_(pUser, pAttacker, pLevel);
    }
}
