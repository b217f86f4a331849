/*
 * Defines an enchantment whose availability checks and level cap all follow the blessedWeap config
 * flag, plus a player-tick handler that heals a player who has it. The class is subscribed to the
 * mod's event bus, so makeHeal runs on every player tick. The handler finds the enchantment
 * through EnchantmentRegister.BLESSED_ITEM rather than through this object.
 */
package com.sytatia.tonsofenchants.enchantments.goodench;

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
public class BlessedItem extends Enchantment {

    public BlessedItem(Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots) {
        super(rarity, category, slots);
    }

    @Override
    public boolean m_6592_() {
        return EnableEnchantments.blessedWeap.get();
    }

    @Override
    public boolean m_6594_() {
        return EnableEnchantments.blessedWeap.get();
    }

    @Override
    public boolean isAllowedOnBooks() {
        return EnableEnchantments.blessedWeap.get();
    }

    @Override
    public int m_6586_() {
        // Returns -1 when blessedWeap is off and 4 otherwise, so turning the flag off changes this
        // value too.
        if (!EnableEnchantments.blessedWeap.get()){
            return -1;
        }
        return 4;
    }

    @Override
    public int m_6183_(int level) {
        // Grows by 10 per level: level 1 gives 10 and level 4 gives 40.
        return 10*level;
    }

    @Override
    public int m_6175_(int level) {
        // Adds 70 to the inherited value for the same level.
        return super.m_6175_(level) + 70;
    }

    @SubscribeEvent
    public static void makeHeal(TickEvent.PlayerTickEvent event) {
        // The flag is read on every tick, so a config change applies without a restart. Only the
        // server's end phase heals, so each interval heals once.
        if (EnableEnchantments.blessedWeap.get() && event.phase == TickEvent.Phase.END && event.side.isServer()) {
            // The value m_44836_ returns for this enchantment and the player gates the healing;
            // zero skips it.
            if (EnchantmentHelper.m_44836_(EnchantmentRegister.BLESSED_ITEM.get(), event.player) > 0) {
                // Runs only when m_46467_ of the player's world is a multiple of 100, so most
                // ticks do nothing here.
                if (event.player.m_20193_().m_46467_() % 100 == 0) {
                    // Passes 0.5 times the level, which is looked up a second time: level 4 gives
                    // 2.0.
                    event.player.m_5634_(0.5f * EnchantmentHelper.m_44836_(EnchantmentRegister.BLESSED_ITEM.get(), event.player));
                }
            }
        }
    }
}
