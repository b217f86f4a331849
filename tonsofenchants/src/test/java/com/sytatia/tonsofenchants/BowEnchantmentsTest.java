/*
 * Fires arrows from players through ArrowLooseEvent, lands them with ProjectileImpactEvent at one
 * fixed point and reads the effects of the bow enchantments on armour stands, blocks, particles,
 * health and orbs. shoot posts the loose event before the arrow exists and then ticks once, so an
 * arrow is tagged on the tick after it is loosed. Area effects wait on a per-player cooldown,
 * which is why most tests first move game time to 200 and use a fresh player for each further area
 * shot. An arrow is finalised on its first impact, so landing it again changes nothing.
 */
package com.sytatia.tonsofenchants;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.event.entity.ProjectileImpactEvent;
import net.neoforged.neoforge.event.entity.player.ArrowLooseEvent;

/** Arrows tagged on loose, the AoE cooldown and priority, impact effects, finalising, the trail. */
class BowEnchantmentsTest {
    /** Arrows land on top of the block (10, 63, 0), ten blocks from the shooters at (0.5, 64, 0.5). */
    private static final Vec3 IMPACT = new Vec3(10, 64, 0);
    /**
     * A Host per test instance, so game time starts at zero in every test.
     */
    private final Host host = new Host();

    /**
     * Every named enchantment goes on the one bow at the same level.
     */
    private ItemStack bow(int level, String... enchantments) {
        ItemStack bow = new ItemStack(Items.BOW);
        for (String name : enchantments) bow.enchant(host.enchantment(name), level);
        return bow;
    }

    /** As the game does: the event before the arrow exists, then the arrow; the next tick runs the queued tagging. */
    private Arrow shoot(Player shooter, ItemStack bow) {
        Host.post(new ArrowLooseEvent(shooter, bow, host.level));
        Arrow arrow = new Arrow(host.level, shooter);
        host.level.addFreshEntity(arrow);
        // Until this tick the tagging queued by the loose event has not run, and the arrow cannot
        // yet be landed as tagged.
        host.tick(1);
        return arrow;
    }

    private void land(Arrow arrow) {
        // Posts the impact at IMPACT directly instead of flying the arrow there.
        Host.post(new ProjectileImpactEvent(arrow, new BlockHitResult(IMPACT)));
    }

    /**
     * Stands share height 64 and z 0, so the x offset alone sets the distance to IMPACT.
     */
    private ArmorStand stand(double x) {
        ArmorStand stand = new ArmorStand(EntityType.ARMOR_STAND, host.level);
        stand.setPos(x, 64, 0);
        host.level.addFreshEntity(stand);
        return stand;
    }

    /** Lands the arrow by a fresh stand one block from the impact and returns the stand. */
    private ArmorStand landBy(Arrow arrow) {
        // Each call spawns a new stand at x = 11, so fire or effects on earlier stands never reach
        // later checks.
        ArmorStand stand = stand(11);
        land(arrow);
        return stand;
    }

    private void tickTo(long gameTime) {
        // Ticks the gap between the target and the current game time; from time 0, tickTo(200)
        // runs 200 ticks.
        host.tick((int) (gameTime - host.level.getGameTime()));
    }

    @Test
    void fireAndWitherSplashReachLivingEntitiesWithinOnePlusLevelBlocks() {
        tickTo(200);
        // 3.1 blocks out, past a radius of level alone, inside 1 + level; the far one is past both rims.
        ArmorStand near = stand(13.1), far = stand(15);
        // Fire splash level 2 gives 66 fire ticks, 33 per level as the level 1 shots elsewhere
        // show.
        land(shoot(host.player, bow(2, "fire_splash")));
        assertEquals(66, near.getRemainingFireTicks());
        assertEquals(0, far.getRemainingFireTicks());

        // A new player shoots because the first player's area cooldown began with the fire shot.
        land(shoot(host.spawnPlayer(0.5, 64, 0.5), bow(3, "wither_splash")));
        // Wither splash level 3 gives amplifier 2 for 60 ticks.
        assertEquals(2, near.getEffect(MobEffects.WITHER).getAmplifier());
        assertEquals(60, near.getEffect(MobEffects.WITHER).getDuration());
        assertNull(far.getEffect(MobEffects.WITHER));
    }

    @Test
    void gravityWellPullsInSixShrinkingPulsesTwoTicksApart() {
        tickTo(200);
        ArmorStand stand = stand(13); // 3 blocks out: inside the first three rings of 5, 4.17 and 3.33
        land(shoot(host.player, bow(1, "gravity_well")));
        // No pull on the impact tick itself; the first pulse comes on the next tick.
        assertEquals(Vec3.ZERO, stand.getDeltaMovement());

        host.tick(1);
        // 30 particles per pulse, and the first pulse moves the stand 0.15 towards the impact.
        assertEquals(30, host.level.getParticlesSent(ParticleTypes.LANDING_OBSIDIAN_TEAR));
        assertEquals(-0.15, stand.getDeltaMovement().x, 1e-9);
        host.tick(1);
        // No pulse on the second tick, since pulses come two ticks apart.
        assertEquals(30, host.level.getParticlesSent(ParticleTypes.LANDING_OBSIDIAN_TEAR));
        host.tick(9);
        // Eleven ticks in, all six pulses have fired: 6 × 30 = 180 particles.
        assertEquals(180, host.level.getParticlesSent(ParticleTypes.LANDING_OBSIDIAN_TEAR));
        // The rings shrink by a sixth of 5 each pulse (5, 4.17, 3.33, 2.5, 1.67, 0.83), so only
        // the first three reach a stand 3 blocks out: 3 × 0.15 = 0.45.
        assertEquals(-0.45, stand.getDeltaMovement().x, 1e-9);
        host.tick(5);
        // Nothing more after the sixth pulse.
        assertEquals(180, host.level.getParticlesSent(ParticleTypes.LANDING_OBSIDIAN_TEAR));
    }

    @Test
    void explodingArrowsBlastThreeAndAHalfPlusLevelUnlessSoftOrSwitchedOff() {
        tickTo(200);
        BlockPos inside = new BlockPos(14, 64, 0), outside = new BlockPos(15, 64, 0); // centres 4.56 and 5.55 away
        host.level.setBlockAndUpdate(inside, Blocks.STONE.defaultBlockState());
        host.level.setBlockAndUpdate(outside, Blocks.STONE.defaultBlockState());
        // Level 2 gives a radius of 3.5 + 2 = 5.5, so 4.56 lies inside and 5.55 just outside.
        land(shoot(host.player, bow(2, "exploding_arrows")));
        assertTrue(host.level.getBlockState(inside).isAir());
        assertFalse(host.level.getBlockState(outside).isAir());

        host.level.setBlockAndUpdate(inside, Blocks.STONE.defaultBlockState());
        // A soft explosion leaves the refilled stone standing.
        Host.setConfig("Explosion behaviour", "exploding_arrows", false);
        // Fresh shooters keep the per-player cooldown from blocking the area effect.
        land(shoot(host.spawnPlayer(0.5, 64, 0.5), bow(2, "exploding_arrows")));
        assertFalse(host.level.getBlockState(inside).isAir());

        Host.setConfig("Explosion behaviour", "exploding_arrows", true);
        // Explosions break blocks again, but the enchantment itself is off, so the stone still
        // stands.
        Host.setConfig("Enchantments", "exploding_arrows", false);
        land(shoot(host.spawnPlayer(0.5, 64, 0.5), bow(2, "exploding_arrows")));
        assertFalse(host.level.getBlockState(inside).isAir());
    }

    private List<ExperienceOrb> orbs() {
        // A 100 × 128 × 100 box around the origin takes in any orb these shots leave.
        return host.level.getEntitiesOfClass(ExperienceOrb.class, new AABB(-50, 0, -50, 50, 128, 50), e -> true);
    }

    @Test
    void lifestealHealsOneAndAHalfPerLevelAndXpBowMasterDropsAnOrbOncePerArrow() {
        // Health 10 leaves room for the heal to show.
        host.player.setHealth(10);
        ItemStack bow = bow(4, "xp_bow_master"); // level 4 always drops
        bow.enchant(host.enchantment("lifesteal"), 2);
        Arrow arrow = shoot(host.player, bow); // at game time 0: these two never wait for the AoE cooldown
        land(arrow);
        // Lifesteal level 2 heals 1.5 × 2 = 3: from 10 to 13.
        assertEquals(13, host.player.getHealth());
        assertEquals(1, orbs().size());
        // The orb is placed at the impact point, not by the shooter.
        assertEquals(IMPACT, orbs().get(0).position());
        assertTrue(orbs().get(0).getValue() >= 1 && orbs().get(0).getValue() <= 12, "1 to 3 per level");

        land(arrow); // finalised: a second impact does nothing
        assertEquals(13, host.player.getHealth());
        assertEquals(1, orbs().size());

        // The bow's XP switch is xp_sword_master's.
        Host.setConfig("Enchantments", "xp_sword_master", false);
        // The new arrow still heals, to 16, but the orb count stays at 1.
        land(shoot(host.player, bow));
        assertEquals(16, host.player.getHealth());
        assertEquals(1, orbs().size());
    }

    @Test
    void aoeWaitsTwoHundredTicksPerPlayerAndAnImpactFinalisesTheArrow() {
        ItemStack bow = bow(1, "fire_splash");
        // No shot yet counts as a shot at tick 0.
        assertEquals(0, landBy(shoot(host.player, bow)).getRemainingFireTicks());
        // 200 ticks after the shot counted at tick 0, the cooldown has passed.
        tickTo(200);
        Arrow ready = shoot(host.player, bow);
        // Level 1 fire splash sets 33 fire ticks on the stand one block away.
        assertEquals(33, landBy(ready).getRemainingFireTicks());
        assertEquals(0, landBy(ready).getRemainingFireTicks()); // finalised: a second impact does nothing
        // Another player has a cooldown of its own.
        assertEquals(33, landBy(shoot(host.spawnPlayer(0.5, 64, 0.5), bow)).getRemainingFireTicks());

        tickTo(399);
        // Loosed at 399, 199 ticks after the shot at 200, so no fire.
        assertEquals(0, landBy(shoot(host.player, bow)).getRemainingFireTicks());
        // The refused shot at 399 did not restart the cooldown, or this shot at 400 would also
        // have to wait.
        assertEquals(33, landBy(shoot(host.player, bow)).getRemainingFireTicks()); // loosed at 400
    }

    @Test
    void onlyTheFirstAoeByPriorityIsCarried() {
        tickTo(200);
        // A stone under the impact point shows whether exploding_arrows went off.
        host.level.setBlockAndUpdate(new BlockPos(10, 63, 0), Blocks.STONE.defaultBlockState());
        ArmorStand fire = landBy(shoot(host.player,
                bow(1, "exploding_arrows", "gravity_well", "wither_splash", "fire_splash")));
        // Fire splash takes priority over the three others on the same bow.
        assertEquals(33, fire.getRemainingFireTicks());
        assertFalse(fire.hasEffect(MobEffects.WITHER));

        ArmorStand wither = landBy(shoot(host.spawnPlayer(0.5, 64, 0.5),
                bow(1, "exploding_arrows", "gravity_well", "wither_splash")));
        // Without fire splash, wither splash takes priority.
        assertTrue(wither.hasEffect(MobEffects.WITHER));
        assertEquals(0, wither.getRemainingFireTicks());

        ArmorStand gravity = landBy(shoot(host.spawnPlayer(0.5, 64, 0.5), bow(1, "exploding_arrows", "gravity_well")));
        // Gravity well pulls on the tick after impact, so one tick runs before its check.
        host.tick(1);
        // It takes priority over exploding_arrows, which is why the stone under the impact stays.
        assertEquals(-0.15, gravity.getDeltaMovement().x, 1e-9);
        assertEquals(0, gravity.getRemainingFireTicks());
        assertFalse(gravity.hasEffect(MobEffects.WITHER));
        assertFalse(host.level.getBlockState(new BlockPos(10, 63, 0)).isAir()); // none exploded
    }

    @Test
    void taggedArrowsInFlightTrailParticlesUntilTheyLand() {
        tickTo(200);
        // Loosed by the first player at game time 200.
        Arrow exploding = shoot(host.player, bow(1, "exploding_arrows"));
        ServerPlayer far = host.spawnPlayer(1000, 64, 0);
        // A second shooter a thousand blocks away, with a gravity well arrow.
        shoot(far, bow(1, "gravity_well"));
        // Each player tick (after the time moved on) schedules a burst of 8 for the next game time: none is out yet.
        assertEquals(0, host.level.getParticlesSent(ParticleTypes.SMOKE));
        host.tick(3);
        // Three ticks bring three bursts of 8 smoke: 24.
        assertEquals(24, host.level.getParticlesSent(ParticleTypes.SMOKE));
        // Gravity arrows have no trail.
        assertEquals(0, host.level.getParticlesSent(ParticleTypes.LANDING_OBSIDIAN_TEAR)
                + host.level.getParticlesSent(ParticleTypes.FLAME) + host.level.getParticlesSent(ParticleTypes.SCULK_SOUL));

        land(exploding);
        host.tick(2); // the two bursts scheduled before the impact
        // 24 plus the two bursts already scheduled, 2 × 8, gives 40.
        assertEquals(40, host.level.getParticlesSent(ParticleTypes.SMOKE));
        host.tick(5);
        // Once landed, the arrow adds no more bursts.
        assertEquals(40, host.level.getParticlesSent(ParticleTypes.SMOKE));
    }
}
