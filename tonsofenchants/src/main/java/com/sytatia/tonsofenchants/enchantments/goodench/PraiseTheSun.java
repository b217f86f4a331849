/*
 * Defines an enchantment gated on the praiseTS config flag, plus a player-tick handler that lowers
 * m_41773_ by one on each equipped item that carries it. The handler runs in the server's end
 * phase when m_46467_ of the player's world is a multiple of 40. It checks the head, chest, legs,
 * feet, main hand and off hand in turn, each on its own. An item changes only if its m_41768_
 * check is true and it has the enchantment at a positive level.
 */
package com.sytatia.tonsofenchants.enchantments.goodench;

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
public class PraiseTheSun extends Enchantment {
    public PraiseTheSun(Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots) {
        super(rarity, category, slots);
    }

    @Override
    public boolean m_6592_() {
        return EnableEnchantments.praiseTS.get();
    }

    @Override
    public boolean m_6594_() {
        return EnableEnchantments.praiseTS.get();
    }

    @Override
    public boolean isAllowedOnBooks() {
        return EnableEnchantments.praiseTS.get();
    }

    @Override
    public int m_6586_() {
        // Returns -1 when praiseTS is off and 1 otherwise.
        if (!EnableEnchantments.praiseTS.get()){
            return -1;
        }
        return 1;
    }


    @Override
    public int m_6183_(int level) {
        // Returns 55 regardless of level.
        return 55;
    }

    @SubscribeEvent
    public static void repairArmor(TickEvent.PlayerTickEvent e){
        // Only the server's end phase repairs, so each qualifying tick repairs once.
        if (EnableEnchantments.praiseTS.get() && e.phase == TickEvent.Phase.END && e.side.isServer()) {
            Player p = e.player;
            // Every slot is skipped on other ticks; on each qualifying tick an item drops by one,
            // so an m_41773_ of 10 becomes 9, and 0 after ten such ticks.
            if (p.m_20193_().m_46467_() % 40 == 0) {
                // m_41768_ is checked first, so items for which it is false are skipped before the
                // enchantment lookup.
                if (p.m_6844_(EquipmentSlot.HEAD).m_41768_()) {
                    if (EnchantmentHelper.m_44843_(EnchantmentRegister.PRAISE_THE_SUN.get(), p.m_6844_(EquipmentSlot.HEAD)) > 0) {
                        // Reads and writes the same slot's item, lowering m_41773_ by exactly one
                        // whatever the level.
                        p.m_6844_(EquipmentSlot.HEAD).m_41721_(p.m_6844_(EquipmentSlot.HEAD).m_41773_() - 1);
                    }
                }
                // Each slot repeats the same check on its own, so several items can change on one
                // tick.
                if (p.m_6844_(EquipmentSlot.CHEST).m_41768_()) {
                    if (EnchantmentHelper.m_44843_(EnchantmentRegister.PRAISE_THE_SUN.get(), p.m_6844_(EquipmentSlot.CHEST)) > 0) {
                        p.m_6844_(EquipmentSlot.CHEST).m_41721_(p.m_6844_(EquipmentSlot.CHEST).m_41773_() - 1);
                    }
                }
                if (p.m_6844_(EquipmentSlot.LEGS).m_41768_()) {
                    if (EnchantmentHelper.m_44843_(EnchantmentRegister.PRAISE_THE_SUN.get(), p.m_6844_(EquipmentSlot.LEGS)) > 0) {
                        p.m_6844_(EquipmentSlot.LEGS).m_41721_(p.m_6844_(EquipmentSlot.LEGS).m_41773_() - 1);
                    }
                }
                if (p.m_6844_(EquipmentSlot.FEET).m_41768_()) {
                    if (EnchantmentHelper.m_44843_(EnchantmentRegister.PRAISE_THE_SUN.get(), p.m_6844_(EquipmentSlot.FEET)) > 0) {
                        p.m_6844_(EquipmentSlot.FEET).m_41721_(p.m_6844_(EquipmentSlot.FEET).m_41773_() - 1);
                    }
                }
                // The hand slots check and write through m_21205_ and m_21206_, but look up the
                // enchantment through m_6844_ with MAINHAND and OFFHAND.
                if (p.m_21205_().m_41768_()) {
                    if (EnchantmentHelper.m_44843_(EnchantmentRegister.PRAISE_THE_SUN.get(), p.m_6844_(EquipmentSlot.MAINHAND)) > 0) {
                        p.m_21205_().m_41721_(p.m_21205_().m_41773_() - 1);
                    }
                }
                if (p.m_21206_().m_41768_()) {
                    if (EnchantmentHelper.m_44843_(EnchantmentRegister.PRAISE_THE_SUN.get(), p.m_6844_(EquipmentSlot.OFFHAND)) > 0) {
                        p.m_21206_().m_41721_(p.m_21206_().m_41773_() - 1);
                    }
                }
            }
        }
    }

}
