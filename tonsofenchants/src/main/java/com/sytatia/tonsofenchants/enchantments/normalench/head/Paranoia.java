/*
 * checkAreaThenExecute scans the space around each ticking player and records in the static
 * foundPossibleAttacker whether any Mob or Player is inside it. It reads no config flag and does
 * not check the player for the enchantment, so it runs on every player tick.
 */
package com.sytatia.tonsofenchants.enchantments.normalench.head;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tonsofenchants")
public class Paranoia extends Enchantment {
    protected Paranoia(Rarity p_44676_, EnchantmentCategory p_44677_, EquipmentSlot[] p_44678_) {
        super(p_44676_, p_44677_, p_44678_);
    }
    /**
     * Static, so one value is shared by every player's tick; each tick clears it first.
     */
    public static boolean foundPossibleAttacker = false;
    @SubscribeEvent
    public static void checkAreaThenExecute(TickEvent.PlayerTickEvent event) {
        // Entities within 3 blocks horizontally and 2 blocks above the player's feet
        List<Entity> nearEntities = event.player.m_20193_().m_45933_(event.player,
                new AABB(event.player.m_20182_().f_82479_ - 3.0, event.player.m_20182_().f_82480_
                        ,event.player.m_20182_().f_82481_ - 3.0
                        , event.player.m_20182_().f_82479_ + 3.0
                        , event.player.m_20182_().f_82480_ + 2.0
                        ,event.player.m_20182_().f_82481_ + 3.0));
        // The flag is reset before the scan so that a previous player's result does not carry
        // over. After the handler returns, the field holds the result for whichever player ticked
        // last.
        foundPossibleAttacker = false;
        for (Entity nearEntity : nearEntities) {
            // The first match settles the answer, so the loop stops there. An empty list leaves
            // the flag false.
            if (nearEntity instanceof Mob || nearEntity instanceof Player) {
                foundPossibleAttacker = true;
                break;
            }
        }
        if (foundPossibleAttacker) {

        }
    }
}
