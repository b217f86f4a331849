/*
 * Keeps a timed effect running on a player while the enchNight flag is on, the head-slot item
 * passes m_41793_, and the player carries this enchantment. The check runs on every player tick
 * and each pass issues a fresh 220-tick instance. The effect therefore stays topped up while the
 * conditions hold and fades at most 220 ticks after they stop. The overrides share the flag, allow
 * only level 1, and return a fixed 40 from m_6183_.
 */
package com.sytatia.tonsofenchants.enchantments.ArmorEnchantments.head;

import com.sytatia.tonsofenchants.config.EnableEnchantments;
import com.sytatia.tonsofenchants.enchantments.EnchantmentRegister;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tonsofenchants")
public class enchNightVision extends Enchantment {
    public enchNightVision(Rarity rarity, EnchantmentCategory enchantmentCategory, EquipmentSlot[] eqSlots) {
        super(rarity, enchantmentCategory, eqSlots);
    }

    @SubscribeEvent
    public static void seeNight(TickEvent.PlayerTickEvent event) {
        if (EnableEnchantments.enchNight.get()) {
            LivingEntity player = event.player;
            // Only the head slot is inspected for the m_41793_ test.
            ItemStack stack = player.m_6844_(EquipmentSlot.HEAD);
            // Both conditions must hold. The m_41793_ test runs first, so the enchantment lookup
            // is skipped whenever the head item fails it, including when the slot holds nothing
            // enchanted.
            if (stack.m_41793_() && EnchantmentHelper.m_44836_(EnchantmentRegister.ENCH_NIGHT_VISION.get(), player) > 0)
                player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 220, 0));
        }
    }

    @Override
    public boolean m_6592_() {
        return EnableEnchantments.enchNight.get();
    }

    @Override
    public boolean m_6594_() {
        return EnableEnchantments.enchNight.get();
    }

    @Override
    public boolean isAllowedOnBooks() {
        return EnableEnchantments.enchNight.get();
    }

    @Override
    public int m_6586_() {
        if (!EnableEnchantments.enchNight.get()) return -1;
        // Returns -1 while the flag is off and 1 otherwise.
        return 1;
    }

    @Override
    public int m_6183_(int level) {
        // Returns 40 whatever level is passed in.
        return 40;
    }
}
