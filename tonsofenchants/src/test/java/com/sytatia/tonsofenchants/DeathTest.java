/*
 * Tests for two enchantments that act when a player dies: savior, which moves the victim's worn
 * items onto an armour stand, and xp_sword_master, which drops an experience orb for a killer
 * holding it. Each test gets a fresh Host, whose own player is the killer, spawns a second player
 * as the victim at (3.5, 64, 0.5), kills it in one call and then looks for the entities the
 * handlers left in a box around the spawn.
 */
package com.sytatia.tonsofenchants;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.phys.AABB;

/** Savior and xp_sword_master on the LivingDeathEvent that a fatal hurt posts. */
class DeathTest {
    private final Host host = new Host();
    private final ServerPlayer victim = host.spawnPlayer(3.5, 64, 0.5);
    /**
     * Reaches 10 blocks each way from the origin and 10 above and below y 64, so it holds the
     * victim, the host player and the player spawned at x -3.5.
     */
    private final AABB around = new AABB(-10, 54, -10, 10, 74, 10);

    private void kill() {
        // The 100 damage is meant to kill in one call; the source names the host player as
        // attacker, which is how the sword in that player's main hand reaches the death handling.
        victim.hurt(victim.damageSources().playerAttack(host.player), 100);
    }

    private <T extends Entity> List<T> found(Class<T> type) {
        return host.level.getEntitiesOfClass(type, around, e -> true);
    }

    @Test
    void saviorMovesTheKitButTheOffhandOntoAnArmourStand() {
        ItemStack helmet = host.enchanted(Items.IRON_HELMET, "savior", 1);
        victim.setItemSlot(EquipmentSlot.HEAD, helmet);
        victim.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.IRON_SWORD));
        victim.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(Items.APPLE));
        kill();

        // get(0) throws if no stand was spawned, so the test fails here rather than on a later
        // assertion.
        ArmorStand stand = found(ArmorStand.class).get(0);
        assertEquals(3.5, stand.getX());
        assertTrue(ItemStack.matches(helmet, stand.getItemBySlot(EquipmentSlot.HEAD)));
        assertSame(Items.IRON_SWORD, stand.getItemBySlot(EquipmentSlot.MAINHAND).getItem());
        // The offhand apple is the one item left behind: the stand's offhand is empty and the
        // victim still holds it.
        assertTrue(stand.getItemBySlot(EquipmentSlot.OFFHAND).isEmpty());
        assertTrue(victim.getItemBySlot(EquipmentSlot.HEAD).isEmpty());
        assertTrue(victim.getItemBySlot(EquipmentSlot.MAINHAND).isEmpty());
        assertSame(Items.APPLE, victim.getItemBySlot(EquipmentSlot.OFFHAND).getItem());
    }

    @Test
    void saviorLeavesTheKitWithKeepInventoryOrSwitchedOff() {
        victim.setItemSlot(EquipmentSlot.HEAD, host.enchanted(Items.IRON_HELMET, "savior", 1));
        // The victim dies under keepInventory; the second player dies with the rule off but the
        // savior switch off, so each case gets its own death.
        host.level.getGameRules().getRule(GameRules.RULE_KEEPINVENTORY).set(true, host.server);
        kill();
        ServerPlayer other = host.spawnPlayer(-3.5, 64, 0.5);
        other.setItemSlot(EquipmentSlot.HEAD, host.enchanted(Items.IRON_HELMET, "savior", 1));
        host.level.getGameRules().getRule(GameRules.RULE_KEEPINVENTORY).set(false, host.server);
        Host.setConfig("Enchantments", "savior", false);
        // A source with no attacking player, unlike kill().
        other.hurt(other.damageSources().fellOutOfWorld(), 100);

        assertEquals(List.of(), found(ArmorStand.class));
        assertSame(Items.IRON_HELMET, victim.getItemBySlot(EquipmentSlot.HEAD).getItem());
        assertSame(Items.IRON_HELMET, other.getItemBySlot(EquipmentSlot.HEAD).getItem());
    }

    @Test
    void xpSwordMasterDropsAnOrbAtTheVictimFromLevelFour() {
        host.player.setItemSlot(EquipmentSlot.MAINHAND, host.enchanted(Items.IRON_SWORD, "xp_sword_master", 4));
        kill();
        ExperienceOrb orb = found(ExperienceOrb.class).get(0);
        // The orb lies at the victim's x, not at the killer's 0.5.
        assertEquals(3.5, orb.getX());
        // 1 to 3 × level.
        assertTrue(orb.getValue() >= 1 && orb.getValue() <= 12, "value " + orb.getValue());
    }

    @Test
    void xpSwordMasterSwitchedOffDropsNothing() {
        Host.setConfig("Enchantments", "xp_sword_master", false);
        host.player.setItemSlot(EquipmentSlot.MAINHAND, host.enchanted(Items.IRON_SWORD, "xp_sword_master", 4));
        kill();
        assertEquals(List.of(), found(ExperienceOrb.class));
    }
}
