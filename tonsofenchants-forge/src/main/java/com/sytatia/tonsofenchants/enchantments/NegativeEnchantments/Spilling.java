/*
 * Makes a chest-slot item carrying the spilling enchantment throw items out of the player's
 * inventory at a fixed interval. The tick handler checks the spilling flag and the END phase, then
 * reads the level from the chest slot. On world ticks divisible by 200 it picks an index from a
 * random number and drops that stack via m_36176_. It then removes the stack from the inventory
 * unless the level's f_46443_ is set. The instance methods follow the same flag with a maximum of
 * 1.
 */
package com.sytatia.tonsofenchants.enchantments.NegativeEnchantments;

import com.sytatia.tonsofenchants.config.EnableEnchantments;
import com.sytatia.tonsofenchants.enchantments.EnchantmentRegister;
import com.sytatia.tonsofenchants.util.PU;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tonsofenchants")
public class Spilling extends Enchantment {
    public Spilling(Rarity rarity, EnchantmentCategory enchantmentCategory, EquipmentSlot[] eqSlots) {
        super(rarity, enchantmentCategory, eqSlots);
    }

    @SubscribeEvent
    public static void spillItems(TickEvent.PlayerTickEvent event) {
        // Only the end phase spills, so each interval drops one item.
        if (!EnableEnchantments.spilling.get() || event.phase != TickEvent.Phase.END) {
            return;
        }
        // Every 200 ticks drop a random item from the inventory
        if (EnchantmentHelper.getTagEnchantmentLevel(EnchantmentRegister.SPILLING.get(), event.player.m_6844_(EquipmentSlot.CHEST)) > 0 && event.player.m_9236_().m_46467_() % 200 == 0) {

            Player player = event.player;
            Inventory inventory = player.m_150109_();
            // The cast truncates the roll, so 17.8 selects index 17.
            int rand = (int) PU.generateRandomNumberBetween(0, 36);
            // An empty inventory ends the handler before any index is read.
            if (inventory.m_7983_()) {
                return;
            }
            ItemStack randomItem = inventory.m_8020_(rand);
            // This is a reference comparison, so only that exact ItemStack.f_41583_ instance
            // counts as nothing to spill.
            if (randomItem == ItemStack.f_41583_) {
                return;
            }
            player.m_36176_(randomItem, true);
            // Removal happens only where f_46443_ is false, while the drop call above runs on
            // every side the event fires on.
            if (!player.m_9236_().f_46443_) {
                inventory.m_36057_(randomItem);
            }

        }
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
        // Returns -1 while the spilling flag is off and 1 otherwise.
        if (!EnableEnchantments.spilling.get()) return -1;
        return 1;
    }

    public boolean m_6591_() {
        return EnableEnchantments.spilling.get();
    }

    public boolean m_6589_() {
        return true;
    }
}
