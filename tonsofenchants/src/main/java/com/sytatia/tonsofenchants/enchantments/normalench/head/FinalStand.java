/*
 * On each player tick, a player whose m_21223_() is below 4.0F and who carries FINAL_STAND gets
 * two 60-tick MobEffectInstances: f_19600_ at amplifier 1 and f_19596_ at amplifier 0. The handler
 * and every override except the constructor and m_6183_ read the finalStand config flag.
 */
package com.sytatia.tonsofenchants.enchantments.normalench.head;

import com.sytatia.tonsofenchants.config.EnableEnchantments;
import com.sytatia.tonsofenchants.enchantments.EnchantmentRegister;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tonsofenchants")
public class FinalStand extends Enchantment {
    public FinalStand(Rarity p_44676_, EnchantmentCategory p_44677_, EquipmentSlot[] p_44678_) {
        super(p_44676_, p_44677_, p_44678_);
    }

    @Override
    public boolean m_6592_() {
        return EnableEnchantments.finalStand.get();
    }

    @Override
    public boolean m_6594_() {
        return EnableEnchantments.finalStand.get();
    }

    @Override
    public boolean isAllowedOnBooks() {
        return EnableEnchantments.finalStand.get();
    }

    @Override
    public int m_6586_() {
        if (!EnableEnchantments.finalStand.get())
            return -1;
        return 1;
    }

    /**
     * Constant 40, whatever the input.
     */
    @Override
    public int m_6183_(int p_77321_1_) {
        return 40;
    }

    @SubscribeEvent
    public static void checkIf(TickEvent.PlayerTickEvent event) {
        if (EnableEnchantments.finalStand.get()) {
            Player user = event.player;
            // The comparison is strict, so 3.5F triggers and 4.0F does not. Because the check runs
            // every tick, both effects are renewed to 60 ticks while the value stays under 4.0F
            // and run out about 60 ticks after it rises.
            if (user.m_21223_() < 4.0F &&
                    EnchantmentHelper.m_44836_(EnchantmentRegister.FINAL_STAND.get(), user) > 0) {
                event.player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 60, 1));
                event.player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 60, 0));
            }
        }
    }
}
