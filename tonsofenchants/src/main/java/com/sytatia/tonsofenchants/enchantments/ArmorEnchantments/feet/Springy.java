/*
 * A static player-tick handler re-gives each player carrying SPRINGY a MobEffects.f_19603_
 * instance lasting 60 ticks, with an amplifier one below the level. Because a new instance is
 * passed on every tick, the effect keeps going while the boots are worn; after they come off no
 * new instance is given. The overrides follow the springFeet flag.
 */
package com.sytatia.tonsofenchants.enchantments.ArmorEnchantments.feet;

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
    public Springy(Rarity pRarity, EnchantmentCategory pCategory, EquipmentSlot[] pApplicableSlots) {
        super(pRarity, pCategory, pApplicableSlots);
    }

    @SubscribeEvent
    public static void jumpHigher(TickEvent.PlayerTickEvent event) {
        // Turning the flag off only stops new instances; this handler removes none already given.
        if (!EnableEnchantments.springFeet.get()) {
            return;
        }
        if (EnchantmentHelper.m_44836_(EnchantmentRegister.SPRINGY.get(), event.player) >= 1) {
            int level = EnchantmentHelper.m_44836_(EnchantmentRegister.SPRINGY.get(), event.player);
            // The amplifier counts from 0: level 1 gives 0, level 4 gives 3.
            event.player.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 60, level - 1));
        }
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
        if (!EnableEnchantments.springFeet.get()) {
            return -1;
        }

        return 4;
    }

    /**
     * 10 per level, so 40 at level 4.
     */
    @Override
    public int m_6183_(int pEnchantmentLevel) {
        return 10 * pEnchantmentLevel;
    }


    /**
     * The superclass result for the same level plus 70.
     */
    @Override
    public int m_6175_(int pEnchantmentLevel) {
        return super.m_6175_(pEnchantmentLevel) + 70;
    }


}
