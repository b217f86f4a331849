/*
 * On each player tick, the handler sets the player field f_19793_ to 1.0F while HORSE_SHOE is on
 * the player and to 0.6F otherwise. Like the overrides, it reads the horseShoe config flag.
 */
package com.sytatia.tonsofenchants.enchantments.normalench.feet;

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
    public HorseShoe(Rarity p_44676_, EnchantmentCategory p_44677_, EquipmentSlot[] p_44678_) {
        super(p_44676_, p_44677_, p_44678_);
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

    /**
     * Gives -1 while horseShoe is off and 1 otherwise.
     */
    @Override
    public int m_6586_() {
        if (!EnableEnchantments.horseShoe.get())
            return -1;
        return 1;
    }

    /**
     * Fixed at 55 for any input, because the parameter is never read.
     */
    @Override
    public int m_6183_(int p_77321_1_) {
        return 55;
    }

    @SubscribeEvent
    public static void horseShoe(TickEvent.PlayerTickEvent event) {
        // The value is written on every player tick while the enchantment is present, so it is
        // reapplied each tick, and set back to the player's 0.6F once it is removed or switched off.
        if (EnableEnchantments.horseShoe.get()) {
            // Any value above 0 counts, and the written value does not depend on how high it is,
            // so level 1 and every higher level give 1.0F.
            if (EnchantmentHelper.m_44836_(EnchantmentRegister.HORSE_SHOE.get(), event.player) > 0) {
                event.player.f_19793_ = 1.0F;
            } else {
                event.player.f_19793_ = 0.6F;
            }
        } else {
            event.player.f_19793_ = 0.6F;
        }
    }

}
