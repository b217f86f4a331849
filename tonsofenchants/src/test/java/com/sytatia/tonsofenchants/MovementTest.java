/*
 * Tests for springy, which boosts a jump, and ground_pound, which explodes and grants resistance
 * on a sneaking landing. Neither jump nor fall is simulated: the tests post LivingJumpEvent and
 * LivingFallEvent straight to the game bus through Host.post and then read velocity, explosion
 * count and effects. The boots are level 2 in every test.
 */
package com.sytatia.tonsofenchants;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.event.entity.living.LivingEvent;
import net.neoforged.neoforge.event.entity.living.LivingFallEvent;

/** Springy on the jump and ground_pound on the fall, both events the game posts. */
class MovementTest {
    private final Host host = new Host();
    /**
     * Directly under the host player, who stands at y 64.
     */
    private final BlockPos floor = new BlockPos(0, 63, 0);

    private void boots(String enchantment) {
        host.player.setItemSlot(EquipmentSlot.FEET, host.enchanted(Items.IRON_BOOTS, enchantment, 2));
    }

    private void land() {
        // Stone is placed first so that a blast shows as the block turning to air.
        host.level.setBlockAndUpdate(floor, Blocks.STONE.defaultBlockState());
        Host.post(new LivingFallEvent(host.player));
    }

    @Test
    void springyBoostsAJumpFromTheGround() {
        // 0.04 × (level + 3): level 2 adds 0.2.
        boots("springy");
        Host.post(new LivingEvent.LivingJumpEvent(host.player));
        // Posting the event adds only the boost, so y is exactly 0.2 from a standing start of 0.
        assertEquals(0.2, host.player.getDeltaMovement().y, 1e-9);

        host.player.setOnGround(false);
        Host.post(new LivingEvent.LivingJumpEvent(host.player));
        // Off the ground the second jump adds nothing and y stays at 0.2.
        assertEquals(0.2, host.player.getDeltaMovement().y, 1e-9);
    }

    @Test
    void groundPoundExplodesAndShieldsOnlyASneakingFall() {
        boots("ground_pound");
        land();
        assertEquals(0, host.level.getExplosions());
        // Without sneaking, the landing neither explodes nor grants resistance.
        assertFalse(host.player.hasEffect(MobEffects.DAMAGE_RESISTANCE));

        host.player.setShiftKeyDown(true);
        land();
        assertEquals(1, host.level.getExplosions());
        assertTrue(host.level.getBlockState(floor).isAir());
        assertEquals(4, host.player.getEffect(MobEffects.DAMAGE_RESISTANCE).getAmplifier());
        // Amplifier 4 is resistance level five; fire resistance lasts 40 ticks.
        assertEquals(40, host.player.getEffect(MobEffects.FIRE_RESISTANCE).getDuration());
    }

    @Test
    void groundPoundExplosionSwitchOffLeavesBlocksStanding() {
        // This switch sits in its own section: the blast still counts and the effects still come,
        // but blocks are spared.
        Host.setConfig("Explosion behaviour", "ground_pound", false);
        boots("ground_pound");
        host.player.setShiftKeyDown(true);
        land();
        assertEquals(1, host.level.getExplosions());
        assertTrue(host.level.getBlockState(floor).is(Blocks.STONE));
        assertTrue(host.player.hasEffect(MobEffects.DAMAGE_RESISTANCE));
    }

    @Test
    void switchesOffLeaveJumpAndFallPlain() {
        Host.setConfig("Enchantments", "springy", false);
        Host.setConfig("Enchantments", "ground_pound", false);
        boots("springy");
        host.player.getItemBySlot(EquipmentSlot.FEET).enchant(host.enchantment("ground_pound"), 2);
        host.player.setShiftKeyDown(true);
        Host.post(new LivingEvent.LivingJumpEvent(host.player));
        land();
        // With both switches off, the sneaking jump and landing leave y velocity at 0 with no
        // blast or resistance.
        assertEquals(0, host.player.getDeltaMovement().y);
        assertEquals(0, host.level.getExplosions());
        assertFalse(host.player.hasEffect(MobEffects.DAMAGE_RESISTANCE));
    }
}
