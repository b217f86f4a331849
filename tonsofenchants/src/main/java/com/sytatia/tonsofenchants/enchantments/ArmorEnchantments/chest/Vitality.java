/*
 * A static player-tick handler heals a player below full health on a fixed interval while VITALITY
 * is present. The gate asks PU.returnEnchantment about the player, while the level that sets both
 * amount and interval is read from the stack in PU.slots[1].
 */
package com.sytatia.tonsofenchants.enchantments.ArmorEnchantments.chest;

import com.sytatia.tonsofenchants.config.EnableEnchantments;
import com.sytatia.tonsofenchants.enchantments.EnchantmentRegister;
import com.sytatia.tonsofenchants.util.PU;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tonsofenchants")
public class Vitality extends Enchantment {
    public Vitality(Rarity pRarity, EnchantmentCategory pCategory, EquipmentSlot[] pApplicableSlots) {
        super(pRarity, pCategory, pApplicableSlots);
    }

    @SubscribeEvent
    public static void regen(TickEvent.PlayerTickEvent event) {
        // Only the end phase heals, so each interval heals once.
        if (! EnableEnchantments.vitChest.get() || event.phase != TickEvent.Phase.END) {
            return;
        }
        ItemStack i = PU.returnItemStack(event.player, PU.slots[1]);
        int level = PU.returnItemEnchantment(EnchantmentRegister.VITALITY.get(), i);
        // Stops once m_21223_() reaches m_21233_().
        if (event.player.m_21223_() < event.player.m_21233_()) {
            if (PU.returnEnchantment(EnchantmentRegister.VITALITY.get(), event.player) > 0) {
                // Heal every 220 / level game ticks
                double modLevel = 220 / level;
                // The remainder test on the world's m_46467_() value matches one tick per
                // interval, counted from that world value rather than from when the armor went on.
                if (event.player.f_19853_.m_46467_() % modLevel == 0) {
                    // The amount passed is the level, so level 3 gives 3 every 73 ticks.
                    event.player.m_5634_(level);
                }
            }
        }
    }

    @Override
    public boolean m_6592_() {
        return EnableEnchantments.vitChest.get();
    }

    @Override
    public boolean m_6594_() {
        return EnableEnchantments.vitChest.get();
    }

    @Override
    public boolean isAllowedOnBooks() {
        return EnableEnchantments.vitChest.get();
    }

    @Override
    public int m_6586_() {
        if (!EnableEnchantments.vitChest.get()) {
            return -1;
        }

        return 3;
    }

    /**
     * 10 per level, 30 at level 3.
     */
    @Override
    public int m_6183_(int pEnchantmentLevel) {
        return 10 * pEnchantmentLevel;
    }


    @Override
    public int m_6175_(int pEnchantmentLevel) {
        return super.m_6175_(pEnchantmentLevel) + 70;
    }


}
