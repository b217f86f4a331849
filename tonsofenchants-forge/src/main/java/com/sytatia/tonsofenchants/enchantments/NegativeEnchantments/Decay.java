/*
 * Wears down each equipped item that carries the decay enchantment on a fixed tick cycle. The
 * static tick handler gates on the decay flag, the END phase and the server side, then on the
 * player's level and the world time. Each matching slot then takes that level as extra damage. The
 * instance methods expose the same flag and exclude PRAISE_THE_SUN.
 */
package com.sytatia.tonsofenchants.enchantments.NegativeEnchantments;

import com.sytatia.tonsofenchants.config.EnableEnchantments;
import com.sytatia.tonsofenchants.enchantments.EnchantmentRegister;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.NotNull;

@Mod.EventBusSubscriber(modid = "tonsofenchants")
public class Decay extends Enchantment {
    public Decay(Rarity rarity, EnchantmentCategory enchantmentCategory, EquipmentSlot[] eqSlots) {
        super(rarity, enchantmentCategory, eqSlots);
    }

    @SubscribeEvent
    public static void decayDurability(TickEvent.PlayerTickEvent e) {
        // Only the server's end phase decays, so each interval decays once.
        if (!EnableEnchantments.decay.get() || e.phase != TickEvent.Phase.END || !e.side.isServer()) {
            return;
        }

        LivingEntity player = e.player;
        // The damage amount is read from the player rather than from each stack, so every decaying
        // slot loses the same amount.
        int level = net.minecraft.world.item.enchantment.EnchantmentHelper.m_44836_(EnchantmentRegister.DECAY.get(), player);
        if (!(level > 0)) {
            return;
        }
        // Decay only every 40 ticks
        if (player.m_9236_().m_46467_() % 40 != 0) {
            return;
        }

        // All slots are walked, hands included, so a held tool with the enchantment decays as
        // well; at level 2 each such slot gains 2 damage per 40 ticks, 60 per 1200 ticks.
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack itemStack = player.m_6844_(slot);
            if (EnchantmentHelper.getTagEnchantmentLevel(EnchantmentRegister.DECAY.get(),itemStack) > 0) {
                // Damage is added only when the stack already has damage or m_41768_ returns
                // false; an undamaged stack for which it returns true is skipped.
                if (itemStack.m_41773_() >= 1 || !itemStack.m_41768_())
                    itemStack.m_41721_(itemStack.m_41773_() + level);
            }
        }
    }

    public boolean m_6592_() {
        return EnableEnchantments.decay.get();
    }

    public boolean m_6594_() {
        return EnableEnchantments.decay.get();
    }

    public boolean isAllowedOnBooks() {
        return EnableEnchantments.decay.get();
    }

    @Override
    public int m_6586_() {
        // Returns -1 while the decay flag is off and 3 otherwise.
        if (!EnableEnchantments.decay.get()) return -1;
        return 3;
    }

    public boolean m_6591_() {
        return EnableEnchantments.decay.get();
    }

    public boolean m_6589_() {
        return true;
    }

    @Override
    protected boolean m_5975_(@NotNull Enchantment enchant) {
        // Returns false for PRAISE_THE_SUN as well as for anything the superclass rejects.
        return super.m_5975_(enchant) && enchant != EnchantmentRegister.PRAISE_THE_SUN.get();
    }
}
