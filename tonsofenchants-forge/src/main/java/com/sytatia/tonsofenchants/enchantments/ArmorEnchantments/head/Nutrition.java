/*
 * Now and then adds to a player's food data while the player carries this enchantment and the
 * feastHung config flag is on. On each player tick, feedPlayer returns early unless both hold. It
 * then acts only when m_38721_ on the food data is true and the player's f_19797_ is a multiple of
 * 200. On those ticks a random roll may add one to the value from m_38702_ and, more rarely, also
 * applies a timed effect. The overrides share the flag and allow only level 1.
 */
package com.sytatia.tonsofenchants.enchantments.ArmorEnchantments.head;

import com.sytatia.tonsofenchants.config.EnableEnchantments;
import com.sytatia.tonsofenchants.enchantments.EnchantmentRegister;

import java.util.Random;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tonsofenchants")
public class Nutrition extends Enchantment {
    public Nutrition(Rarity rarity, EnchantmentCategory enchantmentCategory, EquipmentSlot[] eqSlots) {
        super(rarity, enchantmentCategory, eqSlots);
    }

    @Override
    public boolean m_6592_() {
        return EnableEnchantments.feastHung.get();
    }

    @Override
    public boolean m_6594_() {
        return EnableEnchantments.feastHung.get();
    }

    @Override
    public boolean isAllowedOnBooks() {
        return EnableEnchantments.feastHung.get();
    }

    @Override
    public int m_6586_() {
        if (!EnableEnchantments.feastHung.get()) return -1;
        return 1;
    }

    @Override
    public int m_6183_(int level) {
        // Returns 20 whatever level is passed in.
        return 20;
    }

    @Override
    public int m_6175_(int level) {
        // Returns 50 whatever level is passed in.
        return 50;
    }

    @SubscribeEvent
    public static void feedPlayer(TickEvent.PlayerTickEvent event) {
        Player player = event.player;
        if (!EnableEnchantments.feastHung.get() || EnchantmentHelper.m_44836_(EnchantmentRegister.NUTRITION.get(), player) <= 0)
            return;

        FoodData foodStats = player.m_36324_();
        // The modulo lets through only values of f_19797_ divisible by 200, such as 0, 200 and
        // 400, so most ticks skip the roll.
        if (foodStats.m_38721_() && player.f_19797_ % 200 == 0) {
            // A new Random is made for each roll. nextDouble times 10 gives a value in [0, 10).
            Random random = new Random();
            double rand = random.nextDouble();
            rand *= 10;
            // A roll of 1.25 or less out of [0, 10) is a 12.5% chance. A roll of 0.9 passes; 3.0
            // does not.
            if (rand <= 1.25) {
                // Writes the value read from m_38702_ plus one back through m_38705_.
                foodStats.m_38705_(foodStats.m_38702_() + 1);
            }
            // Any roll of 0.25 or less (2.5%) has already passed the 1.25 check. So the effect
            // only comes with the food increase: 0.2 does both, while 1.0 does only the increase.
            if (rand <= 0.25) {
                // The effect lasts 300 ticks (fifteen seconds) at amplifier 0.
                player.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 300, 0));
            }
        }
    }
}
