/*
 * Tests the weapon enchantments by posting AttackEntityEvent directly and checking the target, the
 * level and the attacker afterwards. Each test arms the host player's main hand with an enchanted
 * iron sword, attacks a second player spawned at x 3.5, z 0.5, and asserts the result. Random
 * effects are retried in capped loops until they fire. Config switches and a client-side attacker
 * are used to check when the handlers must do nothing.
 */
package com.sytatia.tonsofenchants;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;

/** Enchantments on AttackEntityEvent, which the game posts before an attack's damage. */
class AttackTest {
    /**
     * JUnit creates a new instance for each test, so every test gets a fresh host and target and
     * no fire, effects or velocity carry over.
     */
    private final Host host = new Host();
    private final ServerPlayer target = host.spawnPlayer(3.5, 64, 0.5);

    /**
     * Setting the slot replaces the previous sword, so the weapon holds only this one enchantment
     * at the given level.
     */
    private void wield(String enchantment, int level) {
        host.player.setItemSlot(EquipmentSlot.MAINHAND, host.enchanted(Items.IRON_SWORD, enchantment, level));
    }

    private void attack() {
        Host.post(new AttackEntityEvent(host.player, target));
    }

    @Test
    void webbingSometimesPutsACobwebAtTheTarget() {
        wield("webbing", 1);
        // The loop stops at the first cobweb or after 200 attacks, so the assertion fails only if
        // no roll succeeds in 200 tries.
        for (int i = 0; i < 200 && !host.level.getBlockState(target.blockPosition()).is(Blocks.COBWEB); i++) attack();
        assertTrue(host.level.getBlockState(target.blockPosition()).is(Blocks.COBWEB));
    }

    @Test
    void onTheAttackersClientWebbingAndFeastingRollNothing() {
        // This level stands in for the attacker's client and shares the host's registries and
        // recipes, so enchantments resolve by the same names.
        Level client = new Level(true) {
            @Override
            public RegistryAccess registryAccess() {
                return host.level.registryAccess();
            }

            @Override
            public RecipeManager getRecipeManager() {
                return host.level.getRecipeManager();
            }

            @Override
            protected void dropResources(BlockState state, BlockPos pos, ItemStack tool) {
            }
        };
        // Forcing non-creative rules out creative mode as the reason the effects stay off.
        Player attacker = new Player(client) {
            @Override
            public boolean isCreative() {
                return false;
            }
        };
        ItemStack sword = host.enchanted(Items.IRON_SWORD, "webbing", 1);
        sword.enchant(host.enchantment("feasting"), 1);
        attacker.setItemSlot(EquipmentSlot.MAINHAND, sword);
        // Food at 10 leaves room to gain, so an unchanged 10 after 200 attacks shows feasting
        // never fed the attacker.
        attacker.getFoodData().setFoodLevel(10);

        for (int i = 0; i < 200; i++) Host.post(new AttackEntityEvent(attacker, target));
        assertTrue(client.getBlockState(target.blockPosition()).isAir());
        assertEquals(10, attacker.getFoodData().getFoodLevel());
    }

    @Test
    void reverseKnockbackPullsTheTargetToTheAttacker() {
        // 0.45 per level toward the attacker; the attacker is drawn 30% of that toward the target.
        wield("reverse_knockback", 2);
        attack();
        assertEquals(-0.9, target.getDeltaMovement().x, 1e-9);
        assertEquals(0.27, host.player.getDeltaMovement().x, 1e-9);
        // The hurtMarked flag makes the server send the changed velocity to the target's client.
        assertTrue(target.hurtMarked);
    }

    @Test
    void enhancedFireAspectBurnsEightyTicksPerLevel() {
        wield("enhanced_fire_aspect", 2);
        attack();
        // Level 2 gives 2 × 80 = 160 fire ticks.
        assertEquals(160, target.getRemainingFireTicks());
    }

    @Test
    void frostbiteFreezesOnTheThirdHitAndSkipsAFrozenTarget() {
        wield("frostbite", 1);
        attack();
        attack();
        // Two hits build stacks but apply no slowness yet.
        assertFalse(target.hasEffect(MobEffects.MOVEMENT_SLOWDOWN));
        attack();
        // Amplifier 1 is level II of the effect.
        assertEquals(1, target.getEffect(MobEffects.MOVEMENT_SLOWDOWN).getAmplifier());
        assertEquals(1, target.getEffect(MobEffects.DIG_SLOWDOWN).getAmplifier());
        assertEquals(160, target.getEffect(MobEffects.WEAKNESS).getDuration());
        assertTrue(target.hasEffect(MobEffects.GLOWING));

        // While slowed and fatigued, hits build no stacks, so three more do not freeze again.
        host.tick(1);
        for (int i = 0; i < 3; i++) attack();
        // After one tick the weakness reads 159, so the three later hits neither refreshed nor
        // reapplied it.
        assertEquals(159, target.getEffect(MobEffects.WEAKNESS).getDuration());
    }

    @Test
    void instaKillKillsThroughHurtWhenTheLevelMakesItCertain() {
        // lv / 8 × 6% reaches 1 at level 134.
        wield("insta_kill", 134);
        // At level 134 the chance is 134 / 8 × 0.06 = 1.005, while level 133 gives 0.9975.
        attack();
        assertEquals(0, target.getHealth());
        // Zero health together with removal shows the target actually died.
        assertTrue(target.isRemoved());
    }

    @Test
    void feastingFeedsOnlyAHungryAttacker() {
        wield("feasting", 1);
        for (int i = 0; i < 50; i++) attack();
        // With a full bar of 20, fifty hits change nothing.
        assertEquals(20, host.player.getFoodData().getFoodLevel());

        host.player.getFoodData().setFoodLevel(10);
        for (int i = 0; i < 200 && host.player.getFoodData().getFoodLevel() == 10; i++) attack();
        // The loop stops at the first gain, and 11 shows one feeding adds exactly one point.
        assertEquals(11, host.player.getFoodData().getFoodLevel());
    }

    @Test
    void switchesOffLeaveTheAttackPlain() {
        for (String key : new String[]{"webbing", "reverse_knockback", "enhanced_fire_aspect", "frostbite",
                "insta_kill", "feasting"})
            Host.setConfig("Enchantments", key, false);
        wield("webbing", 1);
        for (String name : new String[]{"reverse_knockback", "enhanced_fire_aspect", "frostbite", "insta_kill", "feasting"})
            host.player.getMainHandItem().enchant(host.enchantment(name), 134);
        host.player.getFoodData().setFoodLevel(10);

        for (int i = 0; i < 50; i++) attack();
        assertTrue(host.level.getBlockState(target.blockPosition()).isAir());
        assertEquals(0, target.getDeltaMovement().x);
        assertEquals(0, target.getRemainingFireTicks());
        assertFalse(target.hasEffect(MobEffects.GLOWING));
        assertTrue(target.isAlive());
        assertEquals(10, host.player.getFoodData().getFoodLevel());
    }
}
