/*
 * Hurts the host player with a player-attack damage source from a second player standing two
 * blocks along x, then checks what the damage-event enchantments did: armour and tool damage,
 * health, knockback motion, explosions and fire on the attacker. Chance enchantments are tested at
 * levels where chance times level reaches one, so each check needs one hit. Health starts at 20 in
 * every figure traced below.
 */
package com.sytatia.tonsofenchants;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

/** Enchantments on LivingDamageEvent.Pre/Post, which the host's hurt posts. */
class DamageTest {
    private final Host host = new Host();
    /**
     * The attacker owns the damage source, so sharpness counts from its weapon and the thorns
     * effects strike it.
     */
    private final ServerPlayer attacker = host.spawnPlayer(2.5, 64, 0.5);
    /**
     * The block under the player that disengage's blast is expected to break.
     */
    private final BlockPos floor = new BlockPos(0, 63, 0);

    private void hit(LivingEntity victim, float amount) {
        // Each hit is a player attack from the attacker.
        victim.hurt(victim.damageSources().playerAttack(attacker), amount);
    }

    private ItemStack wear(EquipmentSlot slot, ItemStack stack) {
        host.player.setItemSlot(slot, stack);
        return stack;
    }

    /**
     * Compares each motion axis within 1e-6.
     */
    private static void assertMotion(double x, double y, double z, Vec3 motion) {
        assertEquals(x, motion.x, 1e-6);
        assertEquals(y, motion.y, 1e-6);
        assertEquals(z, motion.z, 1e-6);
    }

    @Test
    void fragileWearsEveryArmourPieceByItsLevel() {
        // Level 4 (0.28 × 4) always triggers.
        ItemStack chest = wear(EquipmentSlot.CHEST, host.enchanted(Items.IRON_CHESTPLATE, "fragile", 4));
        ItemStack boots = wear(EquipmentSlot.FEET, host.enchanted(Items.IRON_BOOTS, "fragile", 4));
        ItemStack helmet = wear(EquipmentSlot.HEAD, new ItemStack(Items.IRON_HELMET));
        hit(host.player, 1);
        // Each fragile piece takes 4 damage at level 4; the plain helmet takes none.
        assertEquals(4, chest.getDamageValue());
        assertEquals(4, boots.getDamageValue());
        assertEquals(0, helmet.getDamageValue());
    }

    @Test
    void disengageLaunchesAndExplodesOnceAtSixHealthUntilHealedAboveIt() {
        wear(EquipmentSlot.CHEST, host.enchanted(Items.IRON_CHESTPLATE, "disengage", 1));
        host.level.setBlockAndUpdate(floor, Blocks.STONE.defaultBlockState());

        // 20 − 13 = 7 health is still above the threshold of 6, so no launch.
        hit(host.player, 13);
        assertMotion(0, 0, 0, host.player.getDeltaMovement());
        assertEquals(0, host.level.getExplosions());

        // At 6 HP, looking along +z: thrown 0.8 back and 0.8 up, and the blast breaks the floor.
        hit(host.player, 1);
        assertMotion(0, 0.8, -0.8, host.player.getDeltaMovement());
        assertEquals(1, host.level.getExplosions());
        assertTrue(host.level.getBlockState(floor).isAir());

        host.player.setDeltaMovement(Vec3.ZERO);
        // At 5 health the flag set by the first launch blocks a second launch and explosion.
        hit(host.player, 1);
        assertMotion(0, 0, 0, host.player.getDeltaMovement());
        assertEquals(1, host.level.getExplosions());

        // Healed above 6, the next hit clears the flag, and dropping to 6 again fires again.
        host.player.heal(20);
        // This hit leaves 19 health, above 6, which clears the flag without firing.
        hit(host.player, 1);
        assertEquals(1, host.level.getExplosions());
        // 19 − 13 = 6 fires the second explosion.
        hit(host.player, 13);
        assertEquals(2, host.level.getExplosions());
    }

    @Test
    void disengageExplosionSwitchOffLeavesBlocksStanding() {
        Host.setConfig("Explosion behaviour", "disengage", false);
        wear(EquipmentSlot.CHEST, host.enchanted(Items.IRON_CHESTPLATE, "disengage", 1));
        host.level.setBlockAndUpdate(floor, Blocks.STONE.defaultBlockState());
        host.player.setXRot(90); // looking straight down: 1.6 straight up
        hit(host.player, 15);
        assertMotion(0, 1.6, 0, host.player.getDeltaMovement());
        // The explosion still counts, but with its switch off the floor stays stone.
        assertEquals(1, host.level.getExplosions());
        assertTrue(host.level.getBlockState(floor).is(Blocks.STONE));
    }

    @Test
    void fieryThornsHurtsAndBurnsTheAttacker() {
        // Level 5 (0.20 × 5) always triggers: 2 damage and 60 fire ticks per level.
        wear(EquipmentSlot.CHEST, host.enchanted(Items.IRON_CHESTPLATE, "fiery_thorns", 5));
        hit(host.player, 1);
        // 2 × 5 = 10 damage takes the attacker from 20 to 10, and 60 × 5 = 300 fire ticks.
        assertEquals(10, attacker.getHealth());
        assertEquals(300, attacker.getRemainingFireTicks());
    }

    @Test
    void enhancedUnbreakingRepairsEveryArmourPieceOnAHit() {
        // Level 4 (0.30 × 4) always triggers; the level counts from any slot.
        ItemStack chest = wear(EquipmentSlot.CHEST, host.enchanted(Items.IRON_CHESTPLATE, "enhanced_unbreaking", 4));
        ItemStack legs = wear(EquipmentSlot.LEGS, new ItemStack(Items.IRON_LEGGINGS));
        ItemStack sword = wear(EquipmentSlot.MAINHAND, new ItemStack(Items.IRON_SWORD));
        chest.setDamageValue(10);
        legs.setDamageValue(1);
        sword.setDamageValue(10);
        hit(host.player, 1);
        // Each armour piece loses a point of damage, the unenchanted leggings too; the held sword
        // is not repaired.
        assertEquals(9, chest.getDamageValue());
        assertEquals(0, legs.getDamageValue());
        assertEquals(10, sword.getDamageValue());
    }

    @Test
    void enhancedSharpnessAddsOneAndAHalfPerLevel() {
        attacker.setItemSlot(EquipmentSlot.MAINHAND, host.enchanted(Items.IRON_SWORD, "enhanced_sharpness", 2));
        hit(host.player, 4);
        // 4 + 1.5 × 2 = 7 damage: from 20 to 13.
        assertEquals(13, host.player.getHealth());
    }

    @Test
    void enhancedProtectionTakesFivePercentPerLevelUpToThirty() {
        ItemStack chest = wear(EquipmentSlot.CHEST, host.enchanted(Items.IRON_CHESTPLATE, "enhanced_protection", 4));
        hit(host.player, 10);
        // Level 4 cuts 20%: 10 × 0.8 = 8 taken, 12 left.
        assertEquals(12, host.player.getHealth(), 1e-5);

        // Enchanting again sets the level to 10, whose 50% is capped at 30%.
        chest.enchant(host.enchantment("enhanced_protection"), 10);
        host.player.heal(20);
        hit(host.player, 10);
        // 10 × 0.7 = 7 taken, 13 left.
        assertEquals(13, host.player.getHealth(), 1e-5);
    }

    @Test
    void enhancedSharpnessAndProtectionComposeOnOneHit() {
        attacker.setItemSlot(EquipmentSlot.MAINHAND, host.enchanted(Items.IRON_SWORD, "enhanced_sharpness", 2));
        wear(EquipmentSlot.CHEST, host.enchanted(Items.IRON_CHESTPLATE, "enhanced_protection", 4));
        hit(host.player, 10);
        // (10 + 3) × 0.8 or 10 × 0.8 + 3, by which handler runs first.
        float taken = 20 - host.player.getHealth();
        // (10 + 3) × 0.8 = 10.4, and 10 × 0.8 + 3 = 11.
        assertTrue(Math.abs(taken - 10.4F) < 1e-4 || Math.abs(taken - 11.0F) < 1e-4, "took " + taken);
    }

    @Test
    void enhancedThornsHurtsTheAttacker() {
        // Level 7 (0.15 × 7) always triggers, for 2 damage per level.
        wear(EquipmentSlot.LEGS, host.enchanted(Items.IRON_LEGGINGS, "enhanced_thorns", 7));
        hit(host.player, 1);
        // 2 × 7 = 14 damage: from 20 to 6.
        assertEquals(6, attacker.getHealth());
    }

    @Test
    void switchesOffLeaveTheHitPlain() {
        // Every damage-event enchantment is switched off under Enchantments.
        for (String key : new String[]{"fragile", "disengage", "fiery_thorns", "enhanced_unbreaking",
                "enhanced_sharpness", "enhanced_protection", "enhanced_thorns"})
            Host.setConfig("Enchantments", key, false);
        ItemStack chest = host.enchanted(Items.IRON_CHESTPLATE, "fragile", 4);
        for (String name : new String[]{"disengage", "fiery_thorns", "enhanced_protection", "enhanced_thorns"})
            chest.enchant(host.enchantment(name), 10);
        chest.enchant(host.enchantment("enhanced_unbreaking"), 4);
        chest.setDamageValue(10);
        wear(EquipmentSlot.CHEST, chest);
        attacker.setItemSlot(EquipmentSlot.MAINHAND, host.enchanted(Items.IRON_SWORD, "enhanced_sharpness", 2));
        host.level.setBlockAndUpdate(floor, Blocks.STONE.defaultBlockState());

        hit(host.player, 15);
        // The 15 damage lands unchanged and leaves 5, past disengage's threshold, yet nothing
        // fires.
        assertEquals(5, host.player.getHealth());
        // Armour damage, motion, explosions and the attacker's health and fire all stay as they
        // were before the hit.
        assertEquals(10, chest.getDamageValue());
        assertMotion(0, 0, 0, host.player.getDeltaMovement());
        assertEquals(0, host.level.getExplosions());
        assertEquals(20, attacker.getHealth());
        assertEquals(0, attacker.getRemainingFireTicks());
    }
}
