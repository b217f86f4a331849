/*
 * Gives a player two timed status effects on each player tick while the finalStand config flag is
 * on, m_21223_ on the player is under 4, and the player carries this enchantment. Because the
 * effects are reissued every tick the condition holds, they last as long as it does and then run
 * out. The overrides return the same flag, allow only level 1, and give a fixed 40 from m_6183_.
 */
package com.sytatia.tonsofenchants.enchantments.ArmorEnchantments.head;

import com.sytatia.tonsofenchants.config.EnableEnchantments;
import com.sytatia.tonsofenchants.enchantments.EnchantmentRegister;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tonsofenchants")
public class FinalStand extends Enchantment {

    public FinalStand(Rarity rarity, EnchantmentCategory category, EquipmentSlot[] equipment) {
        super(rarity, category, equipment);
    }

    @SubscribeEvent
    public static void checkIf(TickEvent.PlayerTickEvent event) {
        if (EnableEnchantments.finalStand.get()) {
            LivingEntity user = event.player;
            // The threshold test comes first, so the enchantment lookup runs only when the value
            // is under 4. A value of exactly 4 does not trigger.
            if (user.m_21223_() < 4 && EnchantmentHelper.m_44836_(EnchantmentRegister.FINAL_STAND.get(), user) > 0) {
                // Lasts 60 ticks (three seconds) at amplifier 1, the effect's second level. Once
                // the condition stops holding, it fades within three seconds.
                event.player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 60, 1));
                // Also 60 ticks, but at amplifier 0, the effect's first level.
                event.player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 60, 0));
            }
        }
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
        if (!EnableEnchantments.finalStand.get()) return -1;
        // Returns -1 while the flag is off and 1 otherwise.
        return 1;
    }

    @Override
    public int m_6183_(int level) {
        // Returns 40 whatever level is passed in.
        return 40;
    }

}
