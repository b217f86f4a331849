/*
 * On each player tick, SPRINGY gives the player a MobEffectInstance of f_19603_ whose amplifier is
 * one less than the value m_44836_ returns, which the code calls level. m_6592_, m_6594_,
 * isAllowedOnBooks, m_6586_ and the handler read the springFeet flag, while m_6183_ and m_6175_ do
 * not.
 */
package com.sytatia.tonsofenchants.enchantments.normalench.feet;

import com.sytatia.tonsofenchants.config.EnableEnchantments;
import com.sytatia.tonsofenchants.enchantments.EnchantmentRegister;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tonsofenchants")
public class Springy extends Enchantment {
    public Springy(Rarity p_44676_, EnchantmentCategory p_44677_, EquipmentSlot[] p_44678_) {
        super(p_44676_, p_44677_, p_44678_);
    }

    @Override
    public boolean m_6592_() {
        return EnableEnchantments.springFeet.get();
    }

    @Override
    public boolean m_6594_() {
        return EnableEnchantments.springFeet.get();
    }

    @Override
    public boolean isAllowedOnBooks() {
        return EnableEnchantments.springFeet.get();
    }

    @Override
    public int m_6586_() {
        if (!EnableEnchantments.springFeet.get())
            return -1;
        return 4;
    }

    /**
     * Grows by 10 per step, so an input of 3 gives 30.
     */
    @Override
    public int m_6183_(int p_77321_1_) {
        return 10 * p_77321_1_;
    }

    /**
     * Always 70 above what the superclass returns for the same input.
     */
    @Override
    public int m_6175_(int p_223551_1_) {
        return super.m_6175_(p_223551_1_) + 70;
    }

    @SubscribeEvent
    public static void jumpHigher(TickEvent.PlayerTickEvent event) {
        if (EnableEnchantments.springFeet.get()) {
            if (EnchantmentHelper.m_44836_(EnchantmentRegister.SPRINGY.get(), event.player) >= 1) {
                int level = EnchantmentHelper.m_44836_(EnchantmentRegister.SPRINGY.get(), event.player);
                // The 60-tick duration is refreshed every tick, so the effect does not lapse while
                // the enchantment stays. Level 1 gives amplifier 0 and level 4 gives amplifier 3.
                event.player.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 60, level-1));
            }
        }
    }
}
