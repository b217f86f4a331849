/*
 * Drains food through small exhaustion steps while the player's head slot carries the hunger
 * enchantment. The tick handler reads the level from that slot only. On the server side and in the
 * END phase, it adds exhaustion on world ticks divisible by 20 while food remains. The instance
 * methods take their availability from the spilling flag, with a maximum of 1.
 */
package com.sytatia.tonsofenchants.enchantments.NegativeEnchantments;

import com.sytatia.tonsofenchants.config.EnableEnchantments;
import com.sytatia.tonsofenchants.enchantments.EnchantmentRegister;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tonsofenchants")
public class Hunger extends Enchantment {
    public Hunger(Rarity rarity, EnchantmentCategory enchantmentCategory, EquipmentSlot[] eqSlots) {
        super(rarity, enchantmentCategory, eqSlots);
    }

    public boolean m_6592_() {
        return EnableEnchantments.spilling.get();
    }

    public boolean m_6594_() {
        return EnableEnchantments.spilling.get();
    }

    public boolean isAllowedOnBooks() {
        return EnableEnchantments.spilling.get();
    }

    @Override
    public int m_6586_() {
        // Returns -1 while the spilling flag is off and 1 otherwise; the handler uses the level
        // only as a greater-than-zero gate.
        if (!EnableEnchantments.spilling.get()) return -1;
        return 1;
    }

    public boolean m_6591_() {
        return EnableEnchantments.spilling.get();
    }

    public boolean m_6589_() {
        return true;
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        Player player = event.player;
        // Only the head slot is read, so the enchantment on any other piece has no effect here.
        var level = EnchantmentHelper.getTagEnchantmentLevel(EnchantmentRegister.HUNGER.get(), event.player.m_6844_(EquipmentSlot.HEAD));
        // Only the end phase adds exhaustion, so it is added once a second.
        if (!player.m_9236_().m_5776_() && level > 0 && event.phase == TickEvent.Phase.END) {
            // No exhaustion is added once the food level has reached 0.
            var currentFoodLevel = player.m_36324_().m_38702_();
            // Add a little exhaustion once per second on the server
            if (currentFoodLevel > 0 && player.m_9236_().m_46467_() % 20 == 0) {
                // At 0.0625 per 20 ticks, 64 intervals (1280 ticks) add 4.0 exhaustion, the amount
                // the game turns into one point of saturation or food.
                player.m_36324_().m_38703_(0.0625F);
            }
        }
    }
}
