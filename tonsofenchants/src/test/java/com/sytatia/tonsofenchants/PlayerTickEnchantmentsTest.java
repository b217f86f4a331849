/*
 * Tests for the enchantments handled on each player's server tick. Most of them act only when game
 * time, which counts the ticks since the Host was made, reaches a multiple of their interval, so a
 * test ticks one short of that interval, checks that nothing happened, then ticks once more and
 * checks the effect. Items are equipped through setItemSlot or the inventory, and world conditions
 * such as day time, blocks and nearby entities are set directly on the level before ticking. The
 * last test sets every trigger at once with all switches off and expects no change.
 */
package com.sytatia.tonsofenchants;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForgeMod;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;

/** Enchantments run on PlayerTickEvent.Post, which each player's server tick posts. */
class PlayerTickEnchantmentsTest {
    private final Host host = new Host();

    /**
     * Returns the worn stack itself, so a test can read damage from the very instance the player
     * carries.
     */
    private ItemStack wear(EquipmentSlot slot, Item item, String enchantment, int level) {
        ItemStack stack = host.enchanted(item, enchantment, level);
        host.player.setItemSlot(slot, stack);
        return stack;
    }

    private List<ItemEntity> groundItems() {
        // A box wide enough to catch anything dropped near the spawn.
        return host.level.getEntitiesOfClass(ItemEntity.class, new AABB(-100, 0, -100, 100, 200, 100), e -> true);
    }

    @Test
    void spillingDropsAMainInventoryStackEvery200Ticks() {
        wear(EquipmentSlot.CHEST, Items.IRON_CHESTPLATE, "spilling", 1);
        host.player.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(Items.DIRT, 3));
        host.tick(200);
        assertTrue(groundItems().isEmpty()); // armour and offhand are never spilled

        Inventory inventory = host.player.getInventory();
        // Slot 20 lies in the main storage part of the inventory rather than the hotbar.
        inventory.setItem(20, new ItemStack(Items.COBBLESTONE, 7));
        // Game time reaches 399, one short of the next multiple of 200.
        host.tick(199);
        assertEquals(7, inventory.getItem(20).getCount());
        host.tick(1);
        // At 400 the whole stack of 7 leaves the slot and lands as one item entity.
        assertTrue(inventory.getItem(20).isEmpty());
        assertEquals(1, groundItems().size());
        assertEquals(7, groundItems().get(0).getItem().getCount());
    }

    @Test
    void decayWearsEachTaggedSlotByItsLevelEvery40Ticks() {
        // Decay level 2 on the sword and level 1 on the helmet, with plain boots as a control.
        ItemStack sword = wear(EquipmentSlot.MAINHAND, Items.IRON_SWORD, "decay", 2);
        ItemStack helmet = wear(EquipmentSlot.HEAD, Items.IRON_HELMET, "decay", 1);
        host.player.setItemSlot(EquipmentSlot.FEET, new ItemStack(Items.IRON_BOOTS));
        host.tick(39);
        assertEquals(0, sword.getDamageValue());
        host.tick(1);
        // At game time 40 each enchanted piece takes damage equal to its level: 2 for the sword, 1
        // for the helmet.
        assertEquals(2, sword.getDamageValue());
        assertEquals(1, helmet.getDamageValue());
        assertEquals(0, host.player.getItemBySlot(EquipmentSlot.FEET).getDamageValue());
    }

    @Test
    void hungerAddsExhaustionEachSecondUntilFoodIsGone() {
        wear(EquipmentSlot.HEAD, Items.IRON_HELMET, "hunger_enchantment", 4);
        host.tick(19);
        assertEquals(0.0F, host.player.getFoodData().getExhaustionLevel());
        host.tick(1);
        // At level 4 the mark at game time 20 adds 0.25 exhaustion.
        assertEquals(0.25F, host.player.getFoodData().getExhaustionLevel(), 1e-6F);

        // With food at 0 the next 20-tick mark adds nothing, so exhaustion stays at 0.25.
        host.player.getFoodData().setFoodLevel(0);
        host.tick(20);
        assertEquals(0.25F, host.player.getFoodData().getExhaustionLevel(), 1e-6F);
    }

    @Test
    void enhancedUnbreakingMendsAnElytraEvery40TicksOfFlight() {
        ItemStack elytra = host.enchanted(Items.ELYTRA, "enhanced_unbreaking", 4); // 4 × 30 %: every roll succeeds
        elytra.setDamageValue(10);
        host.player.setItemSlot(EquipmentSlot.CHEST, elytra);
        host.tick(40);
        // Game time 40 is a multiple, but the player is not flying, so the damage stays at 10.
        assertEquals(10, elytra.getDamageValue()); // not flying

        host.player.startFallFlying();
        host.tick(39);
        assertEquals(10, elytra.getDamageValue());
        host.tick(1);
        // Flight started at game time 40, so the repair comes at 80, the next multiple.
        assertEquals(9, elytra.getDamageValue());
    }

    @Test
    void enhancedHandlingFollowsTheMainHand() {
        // Slot 0 is the selected hotbar slot, so the sword is held without any equipment change
        // event; the bonus comes from the tick alone, with level 2 making 4.0 into 5.2.
        host.player.getInventory().setItem(0, host.enchanted(Items.IRON_SWORD, "enhanced_handling", 2));
        host.tick(1);
        assertEquals(4.0 * 1.3, host.player.getAttribute(Attributes.ATTACK_SPEED).getValue(), 1e-9);

        // Selecting the empty slot 1 takes the bonus off on the next tick.
        host.player.getInventory().selected = 1;
        host.tick(1);
        assertEquals(4.0, host.player.getAttribute(Attributes.ATTACK_SPEED).getValue(), 1e-9);

        // Switched off while the bonus is on, the next tick takes it off.
        host.player.getInventory().selected = 0;
        host.tick(1);
        Host.setConfig("Enchantments", "enhanced_handling", false);
        host.tick(1);
        assertEquals(4.0, host.player.getAttribute(Attributes.ATTACK_SPEED).getValue(), 1e-9);
    }

    @Test
    void swimmersBootsAddSixtyPercentSwimSpeedPerLevelWhileWorn() {
        wear(EquipmentSlot.FEET, Items.IRON_BOOTS, "swimmers_boots", 2);
        host.tick(1);
        // Level 2 at 60 % per level: 1.0 + 1.2 = 2.2.
        assertEquals(2.2, host.player.getAttribute(NeoForgeMod.SWIM_SPEED).getValue(), 1e-9);

        host.player.setItemSlot(EquipmentSlot.FEET, ItemStack.EMPTY);
        host.tick(1);
        // With the boots off, the next tick brings swim speed back to 1.0.
        assertEquals(1.0, host.player.getAttribute(NeoForgeMod.SWIM_SPEED).getValue(), 1e-9);

        // Switched off while the bonus is on, the next tick takes it off.
        wear(EquipmentSlot.FEET, Items.IRON_BOOTS, "swimmers_boots", 2);
        host.tick(1);
        Host.setConfig("Enchantments", "swimmers_boots", false);
        host.tick(1);
        assertEquals(1.0, host.player.getAttribute(NeoForgeMod.SWIM_SPEED).getValue(), 1e-9);
    }

    @Test
    void visionHelmetsKeepNightVisionAndWaterBreathingBetween200And400Ticks() {
        ItemStack helmet = host.enchanted(Items.IRON_HELMET, "night_vision_ench", 1);
        helmet.enchant(host.enchantment("water_breathing_ench"), 1);
        host.player.setItemSlot(EquipmentSlot.HEAD, helmet);
        host.tick(1);
        // The first tick gives both effects 400 ticks.
        assertEquals(400, host.player.getEffect(MobEffects.NIGHT_VISION).getDuration());
        assertEquals(400, host.player.getEffect(MobEffects.WATER_BREATHING).getDuration());
        host.tick(200);
        assertEquals(200, host.player.getEffect(MobEffects.NIGHT_VISION).getDuration());
        // After 200 more ticks both have run down to 200 without being refreshed.
        assertEquals(200, host.player.getEffect(MobEffects.WATER_BREATHING).getDuration());
        host.tick(1);
        assertEquals(400, host.player.getEffect(MobEffects.NIGHT_VISION).getDuration());
        // The next tick, on which they would fall below 200, puts both back to 400.
        assertEquals(400, host.player.getEffect(MobEffects.WATER_BREATHING).getDuration());
    }

    @Test
    void regenVitalityHealsHalfAHeartEvery120TicksOverLevelAtLeast20() {
        wear(EquipmentSlot.CHEST, Items.IRON_CHESTPLATE, "regen_vitality", 1);
        host.player.setHealth(10.0F);
        host.tick(119);
        assertEquals(10.0F, host.player.getHealth());
        host.tick(1);
        // At game time 120 level 1 heals 0.5.
        assertEquals(10.5F, host.player.getHealth());

        // Level 7 would wait 17 ticks (7 heals in the next 120); it is held at 20 (6 heals).
        wear(EquipmentSlot.CHEST, Items.IRON_CHESTPLATE, "regen_vitality", 7);
        host.tick(120);
        // Marks at 140, 160 … 240 give 6 heals: 10.5 + 6 × 0.5 = 13.5.
        assertEquals(13.5F, host.player.getHealth());
    }

    @Test
    void blessedHealsHalfAHeartPerLevelEvery80Ticks() {
        wear(EquipmentSlot.MAINHAND, Items.IRON_SWORD, "blessed_enchant", 2);
        host.player.setHealth(10.0F);
        host.tick(79);
        assertEquals(10.0F, host.player.getHealth());
        host.tick(1);
        // Level 2 at game time 80 heals 2 × 0.5 = 1.0.
        assertEquals(11.0F, host.player.getHealth());
    }

    @Test
    void nutritionFeedsAHungryPlayerAndGivesAbsorptionEvery100Ticks() {
        wear(EquipmentSlot.HEAD, Items.IRON_HELMET, "nutrition", 3); // 3 × 35 %: every food roll succeeds
        host.player.getFoodData().setFoodLevel(10);
        host.tick(99);
        assertEquals(10, host.player.getFoodData().getFoodLevel());
        host.tick(201);
        // Marks at 100, 200 and 300 each add one food: 10 + 3 = 13.
        assertEquals(13, host.player.getFoodData().getFoodLevel());

        wear(EquipmentSlot.HEAD, Items.IRON_HELMET, "nutrition", 17); // 17 × 6 %: every absorption roll succeeds
        host.player.getFoodData().setFoodLevel(20);
        host.tick(100);
        assertEquals(20, host.player.getFoodData().getFoodLevel()); // a full player is not fed
        // At game time 400 the roll grants absorption for 300 ticks.
        assertEquals(300, host.player.getEffect(MobEffects.ABSORPTION).getDuration());
    }

    @Test
    void praiseTheSunMendsTaggedItemsEvery60TicksOnlyInDaylightUnderOpenSky() {
        ItemStack helmet = wear(EquipmentSlot.HEAD, Items.IRON_HELMET, "praise_the_sun", 1);
        ItemStack sword = new ItemStack(Items.IRON_SWORD);
        helmet.setDamageValue(10);
        sword.setDamageValue(10);
        host.player.setItemSlot(EquipmentSlot.MAINHAND, sword);
        // Day time 1000 counts as daylight, and the column above the player is open.
        host.level.setDayTime(1000);
        host.tick(59);
        assertEquals(10, helmet.getDamageValue());
        host.tick(1);
        assertEquals(9, helmet.getDamageValue());
        // At game time 60 the enchanted helmet mends by 1; the plain sword in the hand is left at
        // 10.
        assertEquals(10, sword.getDamageValue());

        // Stone above the player closes the sky, so the mark at 120 mends nothing.
        host.level.setBlockAndUpdate(new BlockPos(0, 70, 0), Blocks.STONE.defaultBlockState());
        host.tick(60);
        assertEquals(9, helmet.getDamageValue());

        host.level.setBlockAndUpdate(new BlockPos(0, 70, 0), Blocks.AIR.defaultBlockState());
        // With the sky open again, day time 13000 counts as night, so the mark at 180 mends
        // nothing.
        host.level.setDayTime(13000);
        host.tick(60);
        assertEquals(9, helmet.getDamageValue());
    }

    @Test
    void magnetizePullsNearItemsWhileThereIsRoomAndOrbsAlways() {
        wear(EquipmentSlot.FEET, Items.IRON_BOOTS, "magnetize", 1);
        ItemEntity near = new ItemEntity(host.level, 3.5, 64, 0.5, new ItemStack(Items.COBBLESTONE));
        ItemEntity far = new ItemEntity(host.level, 8.5, 64, 0.5, new ItemStack(Items.COBBLESTONE));
        host.level.addFreshEntity(near);
        host.level.addFreshEntity(far);
        host.tick(1);
        assertEquals(-0.15, near.getDeltaMovement().x, 1e-9);
        // The item 3 blocks off is pulled toward the player at 0.15 along x; the one 8 blocks off
        // stays still.
        assertEquals(0.0, far.getDeltaMovement().x);

        // Fills all 36 main slots so no item can fit.
        for (int slot = 0; slot < 36; slot++) host.player.getInventory().setItem(slot, new ItemStack(Items.IRON_SWORD));
        // Reset so a new pull would show.
        near.setDeltaMovement(Vec3.ZERO);
        ExperienceOrb orb = new ExperienceOrb(host.level, 0.5, 64, 3.5, 1);
        host.level.addFreshEntity(orb);
        host.tick(1);
        assertEquals(0.0, near.getDeltaMovement().x);
        // With no room the item is left alone, but the orb 3 blocks off along z is still pulled at
        // 0.15.
        assertEquals(-0.15, orb.getDeltaMovement().z, 1e-9);
    }

    @Test
    void lavaWalkerTurnsTheLavaSourcesUnderfootToMagmaEvery4TicksOnTheGround() {
        wear(EquipmentSlot.FEET, Items.IRON_BOOTS, "lava_walker", 1);
        // Under and the corner are lava sources next to the player's feet; flowing is not a
        // source, beside is two blocks out and deeper is a layer lower.
        BlockPos under = new BlockPos(0, 63, 0), corner = new BlockPos(1, 63, -1), flowing = new BlockPos(-1, 63, 0);
        BlockPos beside = new BlockPos(2, 63, 0), deeper = new BlockPos(0, 62, 0);
        for (BlockPos pos : List.of(under, corner, beside, deeper))
            host.level.setBlockAndUpdate(pos, Blocks.LAVA.defaultBlockState());
        host.level.setBlockAndUpdate(flowing, Blocks.LAVA.defaultBlockState().setValue(BlockStateProperties.LEVEL, 2));

        host.player.setOnGround(false);
        host.tick(4);
        // Four ticks off the ground convert nothing even though game time reaches 4.
        assertTrue(host.level.getBlockState(under).is(Blocks.LAVA));
        host.player.setOnGround(true);
        host.tick(3);
        assertTrue(host.level.getBlockState(under).is(Blocks.LAVA));
        host.tick(1);
        // Game time 8 is the next multiple of 4 with the player on the ground, so the sources
        // underfoot turn to magma.
        assertTrue(host.level.getBlockState(under).is(Blocks.MAGMA_BLOCK));
        assertTrue(host.level.getBlockState(corner).is(Blocks.MAGMA_BLOCK));
        for (BlockPos pos : List.of(flowing, beside, deeper))
            assertTrue(host.level.getBlockState(pos).is(Blocks.LAVA), pos.toString());
    }

    @Test
    void finalStandBuffsAtFourHealthAtMostOnceIn500Ticks() {
        wear(EquipmentSlot.HEAD, Items.IRON_HELMET, "final_stand", 1);
        host.player.setHealth(5.0F);
        host.tick(1);
        // Health 5 is above the 4 that triggers the buffs.
        assertFalse(host.player.hasEffect(MobEffects.DAMAGE_BOOST));

        host.player.setHealth(4.0F);
        host.tick(1); // game time 2: next use after 502
        assertEquals(1, host.player.getEffect(MobEffects.DAMAGE_BOOST).getAmplifier());
        // Amplifier 1 is strength II; strength and speed both last 200 ticks.
        assertEquals(200, host.player.getEffect(MobEffects.DAMAGE_BOOST).getDuration());
        assertEquals(200, host.player.getEffect(MobEffects.MOVEMENT_SPEED).getDuration());
        host.tick(500);
        // At game time 502 the strength has worn off and, with health still 4, the 500-tick wait
        // keeps it from coming back.
        assertFalse(host.player.hasEffect(MobEffects.DAMAGE_BOOST));
        host.tick(1);
        // At 503 the wait has passed and the buffs return.
        assertTrue(host.player.hasEffect(MobEffects.DAMAGE_BOOST));
    }

    @Test
    void frostbiteScanSnowsOnAFrozenTargetAndThawsItWhenItsEffectsEnd() {
        ArmorStand target = EntityType.ARMOR_STAND.spawn(host.level, new BlockPos(3, 64, 0), MobSpawnType.TRIGGERED);
        wear(EquipmentSlot.MAINHAND, Items.IRON_SWORD, "frostbite", 1);
        for (int hit = 0; hit < 3; hit++) Host.post(new AttackEntityEvent(host.player, target));
        // Three posted attacks with the frostbite sword mark the stand as frozen.
        assertTrue(target.getPersistentData().getBoolean("FrostFrozen"));

        // Runs to the first scan, which comes on a multiple of 15 ticks.
        host.tickThroughMultipleOf(15);
        assertTrue(target.getPersistentData().getBoolean("FrostFrozen")); // still slowed: kept frozen
        assertEquals(0, host.level.getParticlesSent(ParticleTypes.ITEM_SNOWBALL)); // sent on the next tick
        host.tick(1);
        assertEquals(5, host.level.getParticlesSent(ParticleTypes.ITEM_SNOWBALL));

        host.tick(160); // the 160-tick slowness and weakness end, then a scan comes
        assertFalse(target.getPersistentData().contains("FrostFrozen"));
        // Both the frozen flag and the stack count are removed once the effects are gone.
        assertFalse(target.getPersistentData().contains("FrostStacks"));
    }

    @Test
    void switchedOffTheyDoNothing() {
        for (String key : new String[] {"spilling", "decay", "hunger_enchantment", "enhanced_unbreaking",
                "enhanced_handling", "swimmers_boots", "night_vision_ench", "water_breathing_ench", "regen_vitality",
                "blessed_weapon", "nutrition", "praise_the_sun", "magnetize", "lava_walker", "final_stand", "frostbite"})
            Host.setConfig("Enchantments", key, false);
        // One level-17 helmet carries every head enchantment, so each roll would succeed if its
        // switch were on.
        ItemStack helmet = host.enchanted(Items.IRON_HELMET, "praise_the_sun", 1);
        for (String name : new String[] {"hunger_enchantment", "night_vision_ench", "water_breathing_ench", "nutrition", "final_stand"})
            helmet.enchant(host.enchantment(name), 17);
        ItemStack elytra = host.enchanted(Items.ELYTRA, "enhanced_unbreaking", 4);
        elytra.enchant(host.enchantment("spilling"), 1);
        elytra.enchant(host.enchantment("regen_vitality"), 1);
        ItemStack sword = host.enchanted(Items.IRON_SWORD, "decay", 1);
        sword.enchant(host.enchantment("enhanced_handling"), 2);
        sword.enchant(host.enchantment("blessed_enchant"), 2);
        ItemStack boots = host.enchanted(Items.IRON_BOOTS, "swimmers_boots", 1);
        boots.enchant(host.enchantment("magnetize"), 1);
        boots.enchant(host.enchantment("lava_walker"), 1);
        helmet.setDamageValue(10);
        elytra.setDamageValue(10);
        host.player.setItemSlot(EquipmentSlot.HEAD, helmet);
        host.player.setItemSlot(EquipmentSlot.CHEST, elytra);
        host.player.setItemSlot(EquipmentSlot.MAINHAND, sword);
        host.player.setItemSlot(EquipmentSlot.FEET, boots);
        // Every trigger is set: gliding, health 4, food 10, daylight, lava underfoot, an item
        // within reach and a frozen stand.
        host.player.startFallFlying();
        host.player.setHealth(4.0F);
        host.player.getFoodData().setFoodLevel(10);
        host.level.setDayTime(1000);
        host.level.setBlockAndUpdate(new BlockPos(0, 63, 0), Blocks.LAVA.defaultBlockState());
        ItemEntity item = new ItemEntity(host.level, 3.5, 64, 0.5, new ItemStack(Items.DIRT));
        host.level.addFreshEntity(item);
        ArmorStand frozen = EntityType.ARMOR_STAND.spawn(host.level, new BlockPos(3, 64, 3), MobSpawnType.TRIGGERED);
        frozen.getPersistentData().putBoolean("FrostFrozen", true);

        // 200 ticks cover every interval used above except frostbite's 15-tick scan and
        // final_stand's 500-tick wait, neither of which changes anything here.
        host.tick(200);
        assertEquals(10, helmet.getDamageValue());
        assertEquals(10, elytra.getDamageValue());
        assertEquals(0, sword.getDamageValue());
        // The dropped dirt is still the only item on the ground, so nothing was spilled.
        assertEquals(List.of(item), groundItems());
        assertEquals(0.0F, host.player.getFoodData().getExhaustionLevel());
        assertEquals(10, host.player.getFoodData().getFoodLevel());
        assertEquals(4.0F, host.player.getHealth());
        for (var effect : List.of(MobEffects.NIGHT_VISION, MobEffects.WATER_BREATHING, MobEffects.ABSORPTION, MobEffects.DAMAGE_BOOST))
            assertFalse(host.player.hasEffect(effect));
        assertEquals(4.0, host.player.getAttribute(Attributes.ATTACK_SPEED).getValue());
        assertEquals(1.0, host.player.getAttribute(NeoForgeMod.SWIM_SPEED).getValue());
        assertEquals(0.0, item.getDeltaMovement().x);
        assertTrue(host.level.getBlockState(new BlockPos(0, 63, 0)).is(Blocks.LAVA));
        // The stand stays frozen because frostbite's scan is switched off.
        assertTrue(frozen.getPersistentData().getBoolean("FrostFrozen"));
    }
}
