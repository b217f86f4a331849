/*
 * Declares an enchantment whose m_7677_ hook, while the config flag is on, may place the default
 * state of Blocks.f_50033_ at the target's block position. The chance is 45% per call, and it
 * applies only when the wielder carries the enchantment. The base hook then runs in every enabled
 * case.
 */
package com.sytatia.tonsofenchants.enchantments.Enchantments;

import com.sytatia.tonsofenchants.config.EnableEnchantments;
import com.sytatia.tonsofenchants.enchantments.EnchantmentRegister;
import com.sytatia.tonsofenchants.util.PU;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.block.Blocks;

import org.jetbrains.annotations.NotNull;

public class WebbingHit extends Enchantment {


    public WebbingHit (Enchantment.Rarity rarity, EnchantmentCategory enchantmentCategory, EquipmentSlot[] eqSlots) {
        super (rarity, enchantmentCategory, eqSlots);
    }

    @Override
    public boolean m_6592_ () {
        return EnableEnchantments.webHit.get ();
    }

    @Override
    public boolean m_6594_ () {
        return EnableEnchantments.webHit.get ();
    }

    @Override
    public boolean isAllowedOnBooks () {
        return EnableEnchantments.webHit.get ();
    }

    @Override
    public int m_6586_ () {
        if (!EnableEnchantments.webHit.get ()) {
            return -1;
        }
        return 1;
    }

    @Override
    public int m_6183_ (int modLevel) {
        // Returns 60 whatever the level.
        return 60;
    }

    @Override
    public void m_7677_ (@NotNull LivingEntity player, @NotNull Entity enemy, int lv) {
        if (!EnableEnchantments.webHit.get ()){
            return;
        }
        else {
            // A fresh draw is taken on every enabled call, even before the enchantment check
            // below.
            double rand = PU.generateRandomNumberBetween (0.0, 1.0);
            // The level is read again from the wielder with m_44836_ and lv is not used for the
            // chance, so it stays at 0.45 for every level; a draw of exactly 0.45 still succeeds.
            if (EnchantmentHelper.m_44836_ (EnchantmentRegister.WEBBING.get (), player) > 0 && rand <= 0.45) {
                enemy.m_20193_().m_46597_(enemy.m_20183_(), Blocks.f_50033_.m_49966_());
            }
            // The base hook runs whether or not the block was placed, but not when the flag is
            // off, since that branch returns first.
            super.m_7677_ (player, enemy, lv);
        }
    }
}
