/*
 * A static player-tick handler writes the player's f_19793_ field on every tick, even while the
 * horseShoe flag is off. Since the write has no other condition, any other value put in that field
 * for a player is replaced on the next tick.
 */
package com.sytatia.tonsofenchants.enchantments.ArmorEnchantments.feet;

import com.sytatia.tonsofenchants.config.EnableEnchantments;
import com.sytatia.tonsofenchants.enchantments.EnchantmentRegister;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tonsofenchants")
public class HorseShoe extends Enchantment {
    public HorseShoe(Rarity pRarity, EnchantmentCategory pCategory, EquipmentSlot[] pApplicableSlots) {
        super(pRarity, pCategory, pApplicableSlots);
    }

    @SubscribeEvent
    public static void horseShoe(TickEvent.PlayerTickEvent event) {
        // The off branch resets to 0.6f instead of only returning, so a player wearing the boots
        // when the flag is turned off does not keep 1.0f.
        if (!EnableEnchantments.horseShoe.get()) {
            event.player.f_19793_ = 0.6f;
            return;
        }
        // Sets f_19793_ to 1.0f on every tick while the enchantment is present, and back to the
        // player's 0.6f once it is removed or switched off.
        if (EnchantmentHelper.m_44836_(EnchantmentRegister.HORSE_SHOE.get(), event.player) > 0) {
            event.player.f_19793_ = 1.0f;
        } else {
            event.player.f_19793_ = 0.6f;
        }
    }



    @Override
    public boolean m_6592_() {
        return EnableEnchantments.horseShoe.get();
    }

    @Override
    public boolean m_6594_() {
        return EnableEnchantments.horseShoe.get();
    }

    @Override
    public boolean isAllowedOnBooks() {
        return EnableEnchantments.horseShoe.get();
    }

    @Override
    public int m_6586_() {
        if (!EnableEnchantments.horseShoe.get()) {
            return -1;
        }

        return 1;
    }

    /**
     * Returns 55 whatever the level.
     */
    @Override
    public int m_6183_(int pEnchantmentLevel) {
        return 55;
    }
}
