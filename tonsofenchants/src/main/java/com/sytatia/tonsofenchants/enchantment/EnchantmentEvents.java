/*
 * Applies the effects of this mod's custom enchantments by reacting to NeoForge game events.
 * Equipment changes rebuild attribute modifiers, player ticks drive periodic effects gated by
 * world game time modulo an interval, and damage, attack, block-break, fall, jump and death events
 * apply per-event effects. Each handler checks a switch in EnableEnchantments, reads a level
 * through PU, and takes its tuning numbers from Bal. State that outlives one event lives in entity
 * persistent data under the Nbt keys (frost stacks, the Disengage latch, the Final Stand cooldown)
 * and in a per-player AoE cooldown map. Bow effects take two steps: the loose handler writes a
 * payload compound onto the fired arrows, and the impact handler reads it, applies it once, then
 * marks the arrow so neither the impact nor the trail handler touches it again.
 */
package com.sytatia.tonsofenchants.enchantment;

import com.sytatia.tonsofenchants.config.EnableEnchantments;
import com.sytatia.tonsofenchants.util.PU;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ElytraItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForgeMod;
import net.neoforged.neoforge.event.entity.ProjectileImpactEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingEquipmentChangeEvent;
import net.neoforged.neoforge.event.entity.living.LivingEvent;
import net.neoforged.neoforge.event.entity.living.LivingFallEvent;
import net.neoforged.neoforge.event.entity.player.ArrowLooseEvent;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import org.jetbrains.annotations.NotNull;

public class EnchantmentEvents {

    // -----------------------------------------------------------------------
    // Bal — tunable balance values for power/frequency.
    // -----------------------------------------------------------------------
    private static final class Bal {

        //  Frostbite / Frozen
        static final int FROST_STACKS_PER_HIT = 3;    // stacks added per weapon hit
        /**
         * With 3 stacks added per hit, stacks go 3, 6, then 9 on the third hit, which reaches this
         * value, freezes the target and resets the counter to 0.
         */
        static final int FROST_FREEZE_AT = 9;    // stacks that trigger freeze
        static final int FROST_EFFECT_TICKS = 160;  // ~8 s debuff duration on freeze

        //  Gluttony / Feasting
        static final double FEAST_CHANCE = 1.75;
        static final double FEAST_ROLL_MAX = 5.0;

        //  Blessed Enchant
        static final float BLESSED_HEAL_PER_LEVEL = 0.5F;   // health healed per interval per level
        /**
         * Used as a modulus of world game time, not as a per-player timer, so every Blessed player
         * heals on the same world ticks, one every 80.
         */
        static final int BLESSED_INTERVAL = 80; //4 second intervals

        //  Regen Vitality — interval formula: BASE / level  (minimum 20 ticks = 1 s)
        static final int REGEN_INTERVAL_BASE = 120;
        /**
         * Integer division by level: level 1 gives 120 ticks, level 4 gives 30, level 6 gives 20,
         * and level 7 would give 17 but is raised to this floor of 20.
         */
        static final int REGEN_INTERVAL_MIN = 20;
        /**
         * The heal size does not scale with level; a higher level only shortens the interval
         * between heals.
         */
        static final float REGEN_HEAL_AMOUNT = 0.5F;

        //  Nutrition
        static final int NUTRITION_INTERVAL = 100;
        /**
         * Compared against nextFloat(), which is below 1.0, so level 3 gives 1.05 and adds food on
         * every check while the bar is not full.
         */
        static final float NUTRITION_FOOD_CHANCE = 0.35F;  // chance per level of +1 hunger per trigger
        /**
         * Level 2 gives a 12% chance of Absorption on each 100-tick check.
         */
        static final float NUTRITION_ABS_CHANCE = 0.06F;  // chance per level to grant Absorption

        //  Final Stand
        static final float FINAL_STAND_THRESHOLD = 4.0F;   // trigger when HP <= 2 hearts
        /**
         * Stored as an absolute game time (now + 500) in persistent data rather than counted down
         * each tick.
         */
        static final int FINAL_STAND_COOLDOWN = 500;   // ticks between each use
        /**
         * Strength is given at amplifier 1 (Strength II) and Speed at amplifier 0 (Speed I), both
         * for 200 ticks, which is 10 seconds.
         */
        static final int FINAL_STAND_EFFECT_TICKS = 200;

        //  Disengage
        static final float DISENGAGE_THRESHOLD = 6.0F;   // trigger when HP <= 3 hearts
        /**
         * Passed as the radius to PU.explode or PU.softExplode, chosen by the explosionDisengage
         * setting.
         */
        static final float DISENGAGE_EXPLODE_R = 3.5F;
        /**
         * The look vector is scaled by -0.8 and 0.8 is added upward: a player looking straight
         * along +X gets a velocity of (-0.8, 0.8, 0).
         */
        static final float DISENGAGE_LAUNCH = 0.8F;   // upward + backward velocity

        //  Juggler Nog — extra max health per level
        static final double JUGGER_HP_PER_LEVEL = 2.0;

        //  Enhanced Protection
        static final float EPROT_PER_LEVEL = 0.05F;
        /**
         * At 5% per level the cap is reached at level 6; level 8 would be 40% but is held at 30%,
         * so damage is multiplied by 0.70.
         */
        static final float EPROT_CAP = 0.30F;

        //  Enhanced Sharpness — flat bonus damage per level
        static final float ESHARP_PER_LEVEL = 1.5F;

        //  Enhanced Fire Aspect — fire ticks per level
        static final int EFIRE_TICKS_PER_LEVEL = 80;

        //  Enhanced Thorns
        static final float ETHORNS_DMG_PER_LEVEL = 2.0F;
        /**
         * Level 7 gives 1.05, so the roll always succeeds from there; damage is 2 per level on
         * each trigger.
         */
        static final float ETHORNS_CHANCE_PER_LV = 0.15F; // +15% trigger chance per level

        //  Fiery Thorns
        static final float FT_CHANCE_PER_LEVEL = 0.20F;
        /**
         * Trace for level 2: a 40% trigger chance, 4 damage to the attacker and 120 ticks of fire.
         */
        static final float FT_DMG_PER_LEVEL = 2.0F;
        /**
         * Fire ticks scale linearly with level: level 3 burns for 180 ticks, which is 9 seconds.
         */
        static final int FT_FIRE_PER_LEVEL = 60;

        //  Decay — interval in ticks between durability ticks
        static final int DECAY_INTERVAL = 40;
        /**
         * Each 40-tick check costs level × 1 durability per decaying item: level 2 loses 2 points
         * every 2 seconds, 60 points a minute.
         */
        static final int DECAY_DMG_PER_LEVEL = 1;

        //  XP Weapon Master / XP Tool Master
        static final float XP_SWORD_CHANCE_PER_LV = 0.30F;
        /**
         * Applied at arrow impact using the level stored on the arrow when it was fired, not the
         * bow's level at impact time.
         */
        static final float XP_BOW_CHANCE_PER_LV = 0.25F;
        /**
         * Used as 3 × level + 1 for the upper argument of PU.rand when orb values are drawn, e.g.
         * 10 at level 3.
         */
        static final int XP_ORB_PER_LEVEL = 3;   // max orb XP per level

        //  Reverse Knockback
        static final double REV_KNOCK_PULL = 0.45;

        // Lava Walker — interval between magma conversions (ticks)
        static final int LAVA_TICK = 4;

        //  Night Vision Ench / Water Breathing Ench
        static final int VISION_REFRESH = 180;

        //  Ground Pound
        static final float GROUND_POUND_R = 3.5F;

        //  TNT Miner
        static final float TNT_MINER_R = 2.5F;

        //  Horse Shoe
        static final double HORSE_SHOE_STEP = 0.65;

        //  Webbing
        static final double WEBBING_CHANCE = 0.4;

        //  Fragile Armor (ench) / Fragile Tool (tag)
        static final float FRAGILE_CHANCE_PER_LV = 0.28F;

        //  Spilling — drop interval (ticks)
        static final int SPILLING_INTERVAL = 200;

        //  Swimmers Boots / Heavy (concrete) / Slowness
        static final double SWIM_SPEED_PER_LV = 0.12;
        /**
         * ADD_MULTIPLIED_TOTAL: level 2 gives 0.18, raising final gravity by 18% of its total.
         */
        static final double CONCRETE_GRAV_PER_LV = 0.09;
        /**
         * Negated in slowness(): level 3 gives -0.30, leaving final movement speed at 70%.
         */
        static final double SLOWNESS_PER_LV = 0.10;

        //  Night Vision / Water Breathing (vision ench)
        static final int VISION_EFFECT_DURATION = 400;
        /**
         * The effect is re-added once fewer than 200 of its 400 ticks remain; both the Night
         * Vision and Water Breathing handlers use this pair of values.
         */
        static final int VISION_REFRESH_BELOW = 200;
    }

    // -----------------------------------------------------------------------
    // Nbt — keys for data stored on entities
    // -----------------------------------------------------------------------
    private static final class Nbt {
        /**
         * Frost counter on the victim's persistent data; between hits it holds 0, 3 or 6, because
         * reaching 9 resets it.
         */
        static final String FROST_STACKS = "FrostStacks";
        /**
         * Set when a freeze lands; frozenParticles removes it, together with the stacks, once
         * slowness and weakness are both gone.
         */
        static final String FROST_FROZEN = "FrostFrozen";
        /**
         * One-shot latch on the player: set when Disengage fires, removed by the next damage event
         * taken while health is above the threshold.
         */
        static final String DISENGAGE_FIRED = "DisengageFired";
        /**
         * Absolute game time that must be passed before Final Stand can trigger again; a missing
         * key reads as 0.
         */
        static final String FINAL_STAND_CD = "FinalStandCooldown";
        /**
         * Key of the compound an arrow carries from release to impact.
         */
        static final String ARROW_TAG = "CustomEnchantment";
        /**
         * Marker written after an arrow's payload is applied; both the impact and trail handlers
         * return on it.
         */
        static final String ARROW_EXCLUDED = "ExclusionTag";
        /**
         * Holds one ArrowType string; absent when the AoE cooldown was not ready at release.
         */
        static final String ARROW_TYPE = "EnchantmentType";
        static final String ARROW_LEVEL = "EnchantmentLevel";
        /**
         * Set for every shot with lifesteal, whether or not the AoE cooldown was ready.
         */
        static final String ARROW_LIFESTEAL = "LifestealLevel";
        static final String ARROW_XP = "XpBowLevel";
    }

    // Arrow effect type identifiers (stored in NBT)
    private static final class ArrowType {
        /**
         * These strings are written under ARROW_TYPE and matched as case labels, so they must stay
         * compile-time constants.
         */
        static final String FIRE = "FireSplash";
        static final String WITHER = "WitherSplash";
        static final String GRAVITY = "GravityWell";
        static final String EXPLODE = "ExplodingArrows";
    }

    // -----------------------------------------------------------------------
    public static class NegativeEnchantmentEvents {

        // Slowness — reduces movement speed
        @SubscribeEvent
        public static void slowness(LivingEquipmentChangeEvent event) {
            // Runs on every equipment change and rebuilds the modifier from the level read now, so
            // removing the item takes the slowdown away on that change.
            LivingEntity e = event.getEntity();
            // Switched off, the level counts as 0, so the next change takes the modifier off.
            int lv = EnableEnchantments.slow.get() ? PU.getEnchantmentLevel(e, "slowness") : 0;
            // One fixed id per enchantment is what lets PU.Attr.remove find this modifier again by
            // id.
            ResourceLocation id = EnchantmentEvents.id(EnchantmentRegister.Uuid.SLOWNESS);
            // A negative ADD_MULTIPLIED_TOTAL value: level 2 gives -0.20, which scales the final
            // speed to 80%.
            AttributeModifier mod = new AttributeModifier(id, -Bal.SLOWNESS_PER_LV * lv,
                    AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
            if (lv > 0) PU.Attr.apply(e, Attributes.MOVEMENT_SPEED, mod);
            else PU.Attr.remove(e, Attributes.MOVEMENT_SPEED, id);
        }

        // Heavy — increases gravity
        @SubscribeEvent
        public static void concrete(LivingEquipmentChangeEvent event) {
            LivingEntity e = event.getEntity();
            // With the config off, lv is 0 and the branch below removes the modifier on the next
            // equipment change.
            int lv = EnableEnchantments.heavy.get() ? PU.getEnchantmentLevel(e, "concrete") : 0;
            ResourceLocation id = EnchantmentEvents.id(EnchantmentRegister.Uuid.CONCRETE);
            // Level 0 means the item is gone or the switch is off, so the gravity modifier is
            // taken off and nothing is added.
            if (lv <= 0) {
                PU.Attr.remove(e, Attributes.GRAVITY, id);
                return;
            }
            // Level 1 adds 9% to the final gravity value.
            PU.Attr.apply(e, Attributes.GRAVITY,
                    new AttributeModifier(id, Bal.CONCRETE_GRAV_PER_LV * lv,
                            AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));
        }

        // Spilling — periodically drops a random item from the main inventory (picked by slot)
        @SubscribeEvent
        public static void spilling(PlayerTickEvent.Post event) {
            // Server side only, so the drop and the slot clear happen once, on the server's copy
            // of the inventory.
            if (!EnableEnchantments.spilling.get() || event.getEntity().level().isClientSide) return;
            Player player = event.getEntity();
            // The level is read through PU.getEnchantmentLevel on the player, not from a named
            // slot.
            if (PU.getEnchantmentLevel(player, "spilling") <= 0) return;
            // Fires on world ticks divisible by 200, every 10 seconds, aligned to world time
            // rather than to when the item was put on.
            if (player.level().getGameTime() % Bal.SPILLING_INTERVAL != 0) return;

            Inventory inv = player.getInventory();
            List<Integer> slots = new ArrayList<>();
            // Indices 0 to 35 are the hotbar and main inventory; armor and offhand slots are never
            // candidates.
            for (int i = 0; i < 36; i++) {
                if (!inv.getItem(i).isEmpty()) slots.add(i);
            }
            // Returning here keeps PU.rand from being called with a size of 0.
            if (slots.isEmpty()) return;

            // Picks among occupied slot indices only, so the chosen slot always holds something.
            int slot = slots.get(PU.rand(slots.size()));
            ItemStack item = inv.getItem(slot);
            // The whole stack is dropped, not a single item; a copy goes into the world and then
            // the slot is emptied, so one stack object is not in both places.
            player.drop(item.copy(), true);
            inv.setItem(slot, ItemStack.EMPTY);
        }

        // Decay — decrements equipped item durability over time
        @SubscribeEvent
        public static void decay(PlayerTickEvent.Post event) {
            if (!EnableEnchantments.decay.get() || event.getEntity().level().isClientSide) return;
            Player player = event.getEntity();
            // Checked before the slot loop, so the loop runs only one tick in forty.
            if (player.level().getGameTime() % Bal.DECAY_INTERVAL != 0) return;

            // Walks every equipment slot, hands included; each item carries its own decay level,
            // so only the cursed pieces lose durability.
            for (EquipmentSlot slot : EquipmentSlot.values()) {
                ItemStack stack = player.getItemBySlot(slot);
                int lv = PU.tagLevel(player, stack, "decay");
                if (lv > 0 && stack.isDamageableItem()) {
                    // Passing the player and slot lets a worn-out item break as if used in that
                    // slot.
                    stack.hurtAndBreak(Bal.DECAY_DMG_PER_LEVEL * lv, player, slot);
                }
            }
        }

        // Hunger — drains food faster while worn on the head
        @SubscribeEvent
        public static void hunger(PlayerTickEvent.Post event) {
            // Server side only, so exhaustion is added once per tick and not again by the client.
            if (!EnableEnchantments.hunger.get() || event.getEntity().level().isClientSide) return;
            Player player = event.getEntity();
            int lv = PU.tagLevel(player, player.getItemBySlot(EquipmentSlot.HEAD), "hunger_enchantment");
            // Stops draining once the food level is 0.
            if (lv <= 0 || player.getFoodData().getFoodLevel() <= 0) return;
            // Once per second: level 4 adds 0.25 exhaustion a second, reaching the 4.0 exhaustion
            // that costs one point of saturation or food every 16 seconds.
            if (player.level().getGameTime() % 20L == 0L) {
                // Each level adds 0.0625 exhaustion per second
                player.getFoodData().addExhaustion(0.0625F * lv);
            }
        }

        // Fragile — each humanoid armor piece has a chance to take extra durability on hit
        @SubscribeEvent
        public static void fragileArmor(LivingDamageEvent.Post event) {
            if (!EnableEnchantments.fragile.get()) return;
            // One roll is shared by all four armor pieces: a roll of 0.2 hits every piece of level
            // 1 or more (chance 0.28), while a roll of 0.5 hits only pieces of level 2 or more
            // (0.56).
            float roll = event.getEntity().getRandom().nextFloat();
            for (EquipmentSlot slot : EquipmentSlot.values()) {
                // Only head, chest, legs and feet are humanoid armor; hand slots are skipped.
                if (slot.getType() != EquipmentSlot.Type.HUMANOID_ARMOR) continue;
                ItemStack stack = event.getEntity().getItemBySlot(slot);
                int lv = PU.tagLevel(event.getEntity(), stack, "fragile");
                if (lv > 0 && roll <= Bal.FRAGILE_CHANCE_PER_LV * lv && stack.isDamageableItem()) {
                    // Players go through hurtAndBreak, which can break the item; other entities
                    // instead have their damage value raised by the level directly.
                    if (event.getEntity() instanceof Player p) stack.hurtAndBreak(lv, p, slot);
                    else stack.setDamageValue(stack.getDamageValue() + lv);
                }
            }
        }

        // Fragile (tag) — chance of heavy tool durability loss on block break
        @SubscribeEvent
        public static void fragileTools(BlockEvent.BreakEvent event) {
            if (!EnableEnchantments.fragile.get()) return;
            // The main hand of the breaking player is taken as the tool that broke the block.
            ItemStack stack = event.getPlayer().getMainHandItem();
            int lv = PU.tagLevel(event.getPlayer(), stack, "fragile");
            if (lv <= 0 || !stack.isDamageableItem()) return;

            float roll = event.getPlayer().getRandom().nextFloat();
            // Excavator tools use 0.15 per level capped at 0.45 and a flat 50-point loss; other
            // tools use 0.28 per level and lose 100 points per level.
            boolean excavating = PU.tagLevel(event.getPlayer(), stack, "excavator") > 0;
            float threshold = excavating ? Math.min(0.15F * lv, 0.45F)
                    : Bal.FRAGILE_CHANCE_PER_LV * lv;
            // Trace without excavator at level 2: threshold 0.56, so a roll of 0.4 costs 200
            // durability points at once.
            if (roll <= threshold) {
                stack.hurtAndBreak(excavating ? 50 : lv * 100, event.getPlayer(), EquipmentSlot.MAINHAND);
            }
        }

        // Webbing — chance to place cobweb at the enemy's position on hit
        @SubscribeEvent
        public static void webbing(AttackEntityEvent event) {
            if (!EnableEnchantments.webHit.get()) return;
            LivingEntity attacker = event.getEntity();
            // Non-living targets are ignored.
            if (!(event.getTarget() instanceof LivingEntity victim)) return;
            // The chance is a flat 40% at every level above 0; the level only has to be positive.
            int lv = PU.tagLevel(attacker, attacker.getMainHandItem(), "webbing");
            // The server alone rolls and places the web; the attacking client's copy of the event
            // changes nothing.
            if (lv > 0 && !attacker.level().isClientSide && Math.random() <= Bal.WEBBING_CHANCE) {
                // Overwrites whatever block sits at the victim's block position with a cobweb.
                attacker.level().setBlockAndUpdate(victim.blockPosition(), Blocks.COBWEB.defaultBlockState());
            }
        }

        // Reverse Knockback — yanks the target toward the attacker
        @SubscribeEvent
        public static void reverseKnockback(AttackEntityEvent event) {
            if (!EnableEnchantments.revKnock.get()) return;
            LivingEntity attacker = event.getEntity();
            int lv = PU.tagLevel(attacker, attacker.getMainHandItem(), "reverse_knockback");
            if (lv <= 0) return;
            if (!(event.getTarget() instanceof LivingEntity target)) return;
            // Direction from target toward attacker from PU.direction, scaled by 0.45 per level;
            // level 2 scales it by 0.9.
            Vec3 toAttacker = PU.direction(target.position(), attacker.position());
            target.setDeltaMovement(target.getDeltaMovement().add(toAttacker.scale(Bal.REV_KNOCK_PULL * lv)));
            target.hurtMarked = true; //force velocity sync to the client
            // The attacker is pulled toward the target at 30% of that strength: level 2 scales the
            // attacker's direction by 0.27.
            attacker.setDeltaMovement(attacker.getDeltaMovement()
                    .add(PU.direction(attacker.position(), target.position()).scale(Bal.REV_KNOCK_PULL * lv * 0.30)));
        }

        // Disengage — one-shot panic launch + explosion when HP goes critical
        @SubscribeEvent
        public static void disengage(LivingDamageEvent.Post event) {
            if (!EnableEnchantments.disChest.get()) return;
            if (!(event.getEntity() instanceof Player player)) return;
            int lv = PU.tagLevel(player, player.getItemBySlot(EquipmentSlot.CHEST), "disengage");
            if (lv <= 0) return;

            CompoundTag data = player.getPersistentData();
            // A missing key reads as false, so a player who has never triggered Disengage is
            // armed.
            boolean fired = data.getBoolean(Nbt.DISENGAGE_FIRED);
            float hp = player.getHealth();

            // Reset the one-shot flag once the player heals back up
            if (hp > Bal.DISENGAGE_THRESHOLD && fired) {
                // The latch is only cleared inside a damage event, so healing alone does not
                // re-arm it; the player must next be hurt while still above 6 health.
                data.remove(Nbt.DISENGAGE_FIRED);
                return;
            }
            // The latch is set before the launch, so further damage events during the same
            // low-health stretch do nothing.
            if (hp <= Bal.DISENGAGE_THRESHOLD && !fired && !player.level().isClientSide) {
                data.putBoolean(Nbt.DISENGAGE_FIRED, true);
                Vec3 launch = player.getLookAngle().scale(-Bal.DISENGAGE_LAUNCH)
                        .add(0, Bal.DISENGAGE_LAUNCH, 0);
                // Replaces the current velocity rather than adding to it.
                player.setDeltaMovement(launch);
                if (EnableEnchantments.explosionDisengage.get())
                    PU.explode(player, player.position(), Bal.DISENGAGE_EXPLODE_R);
                else PU.softExplode(player, player.position(), Bal.DISENGAGE_EXPLODE_R);
            }
        }

        // Fiery Thorns — like Thorns but also burns and deals more damage
        @SubscribeEvent
        public static void fieryThorns(LivingDamageEvent.Post event) {
            if (!EnableEnchantments.fieryThorn.get()) return;
            if (!(event.getEntity() instanceof Player player)) return;
            int lv = PU.tagLevel(player, player.getItemBySlot(EquipmentSlot.CHEST), "fiery_thorns");
            if (lv <= 0) return;

            // Prefers the direct entity and falls back to the causing entity; for an arrow hit the
            // direct entity is the arrow, which is not a LivingEntity, so ranged hits return
            // below.
            Entity raw = event.getSource().getDirectEntity() != null
                    ? event.getSource().getDirectEntity()
                    : event.getSource().getEntity();
            if (!(raw instanceof LivingEntity attacker)) return;

            // Level 5 gives 1.0, so the roll always succeeds from there.
            if (player.getRandom().nextFloat() <= Bal.FT_CHANCE_PER_LEVEL * lv) {
                // The thorns damage source names the player as its cause.
                attacker.hurt(player.damageSources().thorns(player), Bal.FT_DMG_PER_LEVEL * lv);
                attacker.igniteForTicks(Bal.FT_FIRE_PER_LEVEL * lv);
            }
        }
    }

    // -----------------------------------------------------------------------
    public static class EnhancedEnchantmentEvents {

        // Enhanced Unbreaking (elytra) — flight refunds a point of durability
        @SubscribeEvent
        public static void enhancedElytraUnbreaking(PlayerTickEvent.Post event) {
            if (!EnableEnchantments.enUnbreak.get() || event.getEntity().level().isClientSide) return;
            Player player = event.getEntity();
            // Only while gliding with the elytra.
            if (!player.isFallFlying()) return;
            ItemStack chest = player.getItemBySlot(EquipmentSlot.CHEST);
            // Only a damaged elytra is repaired, so subtracting one point cannot push its damage
            // value below 0.
            if (!(chest.getItem() instanceof ElytraItem) || !chest.isDamageableItem() || !chest.isDamaged()) return;

            // The level comes from PU.getEnchantmentLevel on the player, not from the chest item
            // itself.
            int lv = PU.getEnchantmentLevel(player, "enhanced_unbreaking");
            if (lv <= 0) return;
            // Both the roll and the 40-tick gate must pass: level 2 has a 60% chance on each 40th
            // tick, about 0.6 points restored per 2 seconds of flight.
            if (player.getRandom().nextFloat() <= 0.30F * lv
                    && player.level().getGameTime() % 40L == 0L) {
                chest.setDamageValue(chest.getDamageValue() - 1);
            }
        }

        // Enhanced Unbreaking (armor) — hits have a chance to repair a durability point
        @SubscribeEvent
        public static void enhancedArmorUnbreaking(LivingDamageEvent.Post event) {
            if (!EnableEnchantments.enUnbreak.get()) return;
            // The level is read from the entity, not per piece, so a single roll then acts on
            // every armor piece at once.
            int lv = PU.getEnchantmentLevel(event.getEntity(), "enhanced_unbreaking");
            if (lv <= 0) return;
            float roll = event.getEntity().getRandom().nextFloat();
            for (EquipmentSlot slot : EquipmentSlot.values()) {
                if (slot.getType() != EquipmentSlot.Type.HUMANOID_ARMOR) continue;
                ItemStack stack = event.getEntity().getItemBySlot(slot);
                if (!stack.isDamageableItem()) continue;
                // Level 1 succeeds on 30% of hits and then repairs one point on every damageable
                // armor piece; level 4 gives 1.2 and succeeds on every hit.
                if (roll <= 0.30F * lv) {
                    // Clamped at 0 so an undamaged piece stays at full durability.
                    stack.setDamageValue(Math.max(0, stack.getDamageValue() - 1));
                }
            }
        }

        // Enhanced Unbreaking (tools) — mining has a chance to repair a durability point
        @SubscribeEvent
        public static void enhancedToolUnbreaking(BlockEvent.BreakEvent event) {
            if (!EnableEnchantments.enUnbreak.get()) return;
            LivingEntity player = event.getPlayer();
            ItemStack stack = player.getMainHandItem();
            int lv = PU.getEnchantmentLevel(player, "enhanced_unbreaking");
            // Returns unless the level is positive and the held item can take damage.
            if (lv <= 0 || !stack.isDamageableItem()) return;

            boolean excavating = PU.tagLevel(player, stack, "excavator") > 0;
            // Excavator halves the chance and caps it: level 2 gives 0.30 instead of 0.60, and the
            // 0.45 cap binds from level 4, where 0.60 becomes 0.45.
            float threshold = excavating ? Math.min(0.30F * lv * 0.50F, 0.45F) : 0.30F * lv;
            if (player.getRandom().nextFloat() <= threshold) {
                stack.setDamageValue(Math.max(0, stack.getDamageValue() - 1));
            }
        }

        // Enhanced Locomotion — multiplies movement speed
        @SubscribeEvent
        public static void enhancedLocomotion(LivingEquipmentChangeEvent event) {
            LivingEntity e = event.getEntity();
            // With the switch off, lv is 0 and the modifier is removed on the next equipment
            // change.
            int lv = EnableEnchantments.enLoco.get() ? PU.getEnchantmentLevel(e, "enhanced_locomotion") : 0;
            ResourceLocation rid = EnchantmentEvents.id(EnchantmentRegister.Uuid.ENHANCED_LOCOMOTION);
            // ADD_MULTIPLIED_TOTAL: level 3 gives 0.30, for 1.3 times the final speed.
            AttributeModifier mod = new AttributeModifier(rid, 0.10 * lv,
                    AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
            if (lv > 0) PU.Attr.apply(e, Attributes.MOVEMENT_SPEED, mod);
            else PU.Attr.remove(e, Attributes.MOVEMENT_SPEED, rid);
        }

        // Enhanced Efficiency — speeds up mining; scales up past level 3
        @SubscribeEvent
        public static void enhancedEfficiency(PlayerEvent.BreakSpeed event) {
            if (!EnableEnchantments.enEff.get()) return;
            int lv = PU.getEnchantmentLevel(event.getEntity(), "enhanced_efficiency");
            if (lv > 0) {
                // Levels up to 3 double per level and higher levels triple per level: level 1 →
                // ×2, level 3 → ×6, level 4 → ×12.
                float mult = lv <= 3 ? lv * 2.0F : lv * 3.0F;
                // Scales the original speed, not the current new speed, so this replaces any new
                // speed set before this handler ran.
                event.setNewSpeed(event.getOriginalSpeed() * mult);
            }
        }

        // Enhanced Handling — increases attack speed with the main hand item
        @SubscribeEvent
        public static void enhancedHandling(PlayerTickEvent.Post event) {
            // No side check: runs every player tick on both sides and re-applies the modifier from
            // the item held now, so switching items removes it within a tick.
            LivingEntity e = event.getEntity();
            int lv = EnableEnchantments.enHand.get() ? PU.tagLevel(e, e.getMainHandItem(), "enhanced_handling") : 0;
            ResourceLocation rid = EnchantmentEvents.id(EnchantmentRegister.Uuid.ENHANCED_HANDLING);
            // Level 2 gives 0.30, raising final attack speed by 30%.
            AttributeModifier mod = new AttributeModifier(rid, lv * 0.15,
                    AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
            if (lv > 0) PU.Attr.apply(e, Attributes.ATTACK_SPEED, mod);
            else PU.Attr.remove(e, Attributes.ATTACK_SPEED, rid);
        }

        // Enhanced Sharpness — flat +1.5 damage per level
        @SubscribeEvent
        public static void enhancedSharpness(LivingDamageEvent.Pre event) {
            if (!EnableEnchantments.enSharp.get()) return;
            // getEntity is the causing entity, so arrows shot by a player also get the bonus,
            // based on the player's main-hand item when the damage lands.
            if (!(event.getSource().getEntity() instanceof Player attacker)) return;
            int lv = PU.tagLevel(attacker, attacker.getMainHandItem(), "enhanced_sharpness");
            // Added to getNewDamage, so it builds on changes made earlier in this event: level 2
            // adds 3.0.
            if (lv > 0) event.setNewDamage(event.getNewDamage() + Bal.ESHARP_PER_LEVEL * lv);
        }

        // Enhanced Fire Aspect — sets targets on fire on hit
        @SubscribeEvent
        public static void enhancedFireAspect(AttackEntityEvent event) {
            if (!EnableEnchantments.enFire.get()) return;
            LivingEntity attacker = event.getEntity();
            int lv = PU.tagLevel(attacker, attacker.getMainHandItem(), "enhanced_fire_aspect");
            if (lv <= 0) return;
            if (event.getTarget() instanceof LivingEntity target) {
                // Level 2 sets 160 ticks (8 seconds) of fire; this runs on the attack event,
                // before the hit's damage is dealt.
                target.igniteForTicks(Bal.EFIRE_TICKS_PER_LEVEL * lv);
            }
        }

        // Enhanced Protection — reduces all incoming damage by 5% per level (cap 30%)
        @SubscribeEvent
        public static void enhancedProtection(LivingDamageEvent.Pre event) {
            if (!EnableEnchantments.enProt.get()) return;
            int lv = PU.getEnchantmentLevel(event.getEntity(), "enhanced_protection");
            if (lv > 0) {
                // Trace at level 3: 10 damage × (1 − 0.15) = 8.5.
                event.setNewDamage(event.getNewDamage() * (1.0F - Math.min(Bal.EPROT_PER_LEVEL * lv, Bal.EPROT_CAP)));
            }
        }

        // Enhanced Thorns — damages attackers with increasing chance and damage
        @SubscribeEvent
        public static void enhancedThorns(LivingDamageEvent.Post event) {
            if (!EnableEnchantments.enThorn.get()) return;
            LivingEntity victim = event.getEntity();
            int lv = PU.getEnchantmentLevel(victim, "enhanced_thorns");
            if (lv <= 0) return;

            // Prefers the direct entity and falls back to the causing entity; arrow hits return
            // below because the arrow is not a LivingEntity.
            Entity raw = event.getSource().getDirectEntity() != null
                    ? event.getSource().getDirectEntity()
                    : event.getSource().getEntity();
            if (!(raw instanceof LivingEntity attacker)) return;

            // Level 4 gives a 60% chance of dealing 8 damage back to the attacker.
            if (victim.getRandom().nextFloat() <= Bal.ETHORNS_CHANCE_PER_LV * lv) {
                attacker.hurt(victim.damageSources().thorns(victim), Bal.ETHORNS_DMG_PER_LEVEL * lv);
            }
        }
    }

    // -----------------------------------------------------------------------
    public static class OtherEnchantmentEvents {

        // Swimmers Boots — boosts swim speed
        @SubscribeEvent
        public static void swimmersBoots(PlayerTickEvent.Post event) {
            // Server side only, unlike Enhanced Handling, which applies on both sides.
            if (event.getEntity().level().isClientSide) return;
            LivingEntity e = event.getEntity();
            // Runs every tick rather than on equipment change, so taking the boots off removes the
            // modifier on the next tick.
            int lv = EnableEnchantments.swimboot.get() ? PU.tagLevel(e, e.getItemBySlot(EquipmentSlot.FEET), "swimmers_boots") : 0;
            ResourceLocation rid = EnchantmentEvents.id(EnchantmentRegister.Uuid.SWIMMERS_BOOTS);
            // The extra ×5 makes each level worth 0.60: level 2 gives 1.2, for 2.2 times the final
            // swim speed.
            AttributeModifier mod = new AttributeModifier(rid, Bal.SWIM_SPEED_PER_LV * lv * 5,
                    AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
            if (lv > 0) PU.Attr.apply(e, NeoForgeMod.SWIM_SPEED, mod);
            else PU.Attr.remove(e, NeoForgeMod.SWIM_SPEED, rid);
        }

        // Night Vision Ench — maintains permanent Night Vision while equipped
        @SubscribeEvent
        public static void nightVision(PlayerTickEvent.Post event) {
            if (!EnableEnchantments.enchNight.get() || event.getEntity().level().isClientSide) return;
            Player player = event.getEntity();
            if (PU.tagLevel(player, player.getItemBySlot(EquipmentSlot.HEAD), "night_vision_ench") <= 0) return;
            // Re-added only when absent or below 200 ticks, so the effect is topped up every 200
            // ticks instead of every tick.
            MobEffectInstance current = player.getEffect(MobEffects.NIGHT_VISION);
            if (current == null || current.getDuration() < Bal.VISION_REFRESH_BELOW) {
                // Ambient false and visible false, so the effect shows no particles.
                player.addEffect(new MobEffectInstance(MobEffects.NIGHT_VISION, Bal.VISION_EFFECT_DURATION, 0, false, false));
            }
        }

        // Water Breathing Ench — maintains permanent Water Breathing while equipped
        @SubscribeEvent
        public static void waterBreathing(PlayerTickEvent.Post event) {
            if (!EnableEnchantments.enchWater.get() || event.getEntity().level().isClientSide) return;
            Player player = event.getEntity();
            if (PU.tagLevel(player, player.getItemBySlot(EquipmentSlot.HEAD), "water_breathing_ench") <= 0) return;
            // Same top-up rule as Night Vision: absent or below 200 ticks gets a fresh 400-tick
            // effect.
            MobEffectInstance current = player.getEffect(MobEffects.WATER_BREATHING);
            if (current == null || current.getDuration() < Bal.VISION_REFRESH_BELOW) {
                player.addEffect(new MobEffectInstance(MobEffects.WATER_BREATHING, Bal.VISION_EFFECT_DURATION, 0, false, false));
            }
        }

        // Regen Vitality — slowly heals the player over time while equipped
        @SubscribeEvent
        public static void regenVitality(PlayerTickEvent.Post event) {
            if (!EnableEnchantments.vitChest.get() || event.getEntity().level().isClientSide) return;
            Player player = event.getEntity();
            int lv = PU.tagLevel(player, player.getItemBySlot(EquipmentSlot.CHEST), "regen_vitality");
            if (lv <= 0) return;
            // Trace at level 3: 120 / 3 = 40, so 0.5 health every 2 seconds.
            int interval = Math.max(Bal.REGEN_INTERVAL_MIN, Bal.REGEN_INTERVAL_BASE / lv);
            // The full-health check skips heal calls that could not raise health.
            if (player.level().getGameTime() % interval == 0L && player.getHealth() < player.getMaxHealth()) {
                player.heal(Bal.REGEN_HEAL_AMOUNT);
            }
        }

        // Blessed Enchant — periodic heal while equipped
        @SubscribeEvent
        public static void blessed(PlayerTickEvent.Post event) {
            if (!EnableEnchantments.blessedWeap.get() || event.getEntity().level().isClientSide) return;
            Player player = event.getEntity();
            // The level comes from PU.getEnchantmentLevel on the player; level 2 heals 1.0 every
            // 80 ticks.
            int lv = PU.getEnchantmentLevel(player, "blessed_enchant");
            if (lv <= 0) return;
            if (player.level().getGameTime() % Bal.BLESSED_INTERVAL == 0L) {
                player.heal(Bal.BLESSED_HEAL_PER_LEVEL * lv);
            }
        }

        // Nutrition — chance to add food and absorption hearts
        @SubscribeEvent
        public static void nutrition(PlayerTickEvent.Post event) {
            if (!EnableEnchantments.nutrition.get() || event.getEntity().level().isClientSide) return;
            Player player = event.getEntity();
            int lv = PU.tagLevel(player, player.getItemBySlot(EquipmentSlot.HEAD), "nutrition");
            // Every 100 ticks, 5 seconds, while the helmet carries Nutrition.
            if (lv <= 0 || player.level().getGameTime() % Bal.NUTRITION_INTERVAL != 0L) return;

            FoodData food = player.getFoodData();
            // needsFood is true below a full bar; level 2 gives a 70% chance of one food point per
            // check.
            if (food.needsFood() && player.getRandom().nextFloat() < Bal.NUTRITION_FOOD_CHANCE * lv) {
                food.setFoodLevel(food.getFoodLevel() + 1);
            }
            if (player.getRandom().nextFloat() < Bal.NUTRITION_ABS_CHANCE * lv) {
                player.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 300, 0, false, false));
            }
        }

        // Praise The Sun — repairs equipped items when in open daylight
        @SubscribeEvent
        public static void praiseTheSun(PlayerTickEvent.Post event) {
            if (!EnableEnchantments.praiseTS.get() || event.getEntity().level().isClientSide) return;
            Player player = event.getEntity();
            // Needs both daytime and open sky above the player's block position.
            if (!player.level().isDay() || !player.level().canSeeSky(player.blockPosition())) return;
            // Every 60 ticks: one point per item every 3 seconds, 20 points a minute.
            if (player.level().getGameTime() % 60L != 0L) return;

            for (EquipmentSlot slot : EquipmentSlot.values()) {
                ItemStack stack = player.getItemBySlot(slot);
                // Only damaged items are touched, so the damage value does not go below 0.
                if (stack.isDamaged() && PU.tagLevel(player, stack, "praise_the_sun") > 0) {
                    stack.setDamageValue(stack.getDamageValue() - 1);
                }
            }
        }

        // Horse Shoe — raises step height
        @SubscribeEvent
        public static void horseShoe(LivingEquipmentChangeEvent event) {
            LivingEntity e = event.getEntity();
            int lv = EnableEnchantments.horseShoe.get() ? PU.tagLevel(e, e.getItemBySlot(EquipmentSlot.FEET), "horse_shoe") : 0;
            ResourceLocation rid = EnchantmentEvents.id(EnchantmentRegister.Uuid.HORSE_SHOE);
            if (lv > 0) {
                // A flat +0.65 blocks regardless of level; on top of the usual player step height
                // of 0.6 that is 1.25, enough to step up a full block.
                PU.Attr.apply(e, Attributes.STEP_HEIGHT,
                        new AttributeModifier(rid, Bal.HORSE_SHOE_STEP, AttributeModifier.Operation.ADD_VALUE));
            } else {
                PU.Attr.remove(e, Attributes.STEP_HEIGHT, rid);
            }
        }

        // Juggler Nog — adds max health per level while in the chest slot
        @SubscribeEvent
        public static void juggerNog(LivingEquipmentChangeEvent event) {
            LivingEntity e = event.getEntity();
            int lv = EnableEnchantments.jugNog.get() ? PU.tagLevel(e, e.getItemBySlot(EquipmentSlot.CHEST), "jugger_nog") : 0;
            ResourceLocation rid = EnchantmentEvents.id(EnchantmentRegister.Uuid.MAX_HEALTH);
            if (lv > 0) {
                // Level 3 adds 6 max health, three hearts.
                PU.Attr.apply(e, Attributes.MAX_HEALTH,
                        new AttributeModifier(rid, Bal.JUGGER_HP_PER_LEVEL * lv, AttributeModifier.Operation.ADD_VALUE));
            } else {
                PU.Attr.remove(e, Attributes.MAX_HEALTH, rid);
            }
        }

        // Frostbite weapon — builds frost stacks on hit; at the freeze threshold applies Frozen
        // (glowing, slowness, mining fatigue and weakness) and resets the stacks.
        @SubscribeEvent
        public static void frostbite(AttackEntityEvent event) {
            if (!EnableEnchantments.frostbite.get()) return;
            LivingEntity attacker = event.getEntity();
            if (!(event.getTarget() instanceof LivingEntity victim)) return;

            int lv = PU.tagLevel(attacker, attacker.getMainHandItem(), "frostbite");
            // Non-Frostbite weapons return before any stack is written.
            if (lv <= 0) return;

            // Skip while the target is already slowed and fatigued
            if (victim.hasEffect(MobEffects.MOVEMENT_SLOWDOWN) && victim.hasEffect(MobEffects.DIG_SLOWDOWN))
                return;

            CompoundTag tag = victim.getPersistentData();
            // A missing key reads as 0, so a fresh target starts with no stacks.
            int stacks = tag.getInt(Nbt.FROST_STACKS);
            stacks += Bal.FROST_STACKS_PER_HIT;

            // Trace: hits bring stacks to 3, 6, then 9 ≥ 9, which freezes the target and resets to
            // 0.
            if (stacks >= Bal.FROST_FREEZE_AT) {
                stacks = 0;
                tag.putBoolean(Nbt.FROST_FROZEN, true);
                victim.addEffect(new MobEffectInstance(MobEffects.GLOWING, Bal.FROST_EFFECT_TICKS, 0));
                // Amplifier 1 gives Slowness II and Mining Fatigue II; glowing and weakness use
                // amplifier 0.
                victim.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, Bal.FROST_EFFECT_TICKS, 1));
                victim.addEffect(new MobEffectInstance(MobEffects.DIG_SLOWDOWN, Bal.FROST_EFFECT_TICKS, 1));
                victim.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, Bal.FROST_EFFECT_TICKS, 0));
            }
            // Written on every hit, including the reset to 0 after a freeze.
            tag.putInt(Nbt.FROST_STACKS, stacks);
        }

        // Frozen particles & de-freeze tick — runs every 15 ticks around each player
        @SubscribeEvent
        public static void frozenParticles(PlayerTickEvent.Post event) {
            if (!EnableEnchantments.frostbite.get() || event.getEntity().level().isClientSide) return;
            Player player = event.getEntity();
            // Runs every 15 ticks for each server player, so an entity near two players is visited
            // twice.
            if (player.level().getGameTime() % 15L != 0L) return;

            PU.forEachEntityNear(player, 12.0, 4.0, 4.0, entity -> {
                // Entities without the freeze flag are skipped.
                if (!entity.getPersistentData().getBoolean(Nbt.FROST_FROZEN)) return;
                if (entity instanceof LivingEntity le) {
                    // While either slowness or weakness remains, snowball particles are shown and
                    // the flag is kept; once both are gone the flag and stacks are cleared.
                    if (le.hasEffect(MobEffects.MOVEMENT_SLOWDOWN) || le.hasEffect(MobEffects.WEAKNESS)) {
                        if (player.level() instanceof ServerLevel sl) {
                            // submitAsync hands the particle send to the server's task queue
                            // instead of sending it during the entity iteration.
                            sl.getServer().submitAsync(() -> sl.sendParticles(
                                    ParticleTypes.ITEM_SNOWBALL,
                                    entity.getX(), entity.getY() + 0.75, entity.getZ(),
                                    5, 0.25, 0.1, 0.25, 0.05));
                            // Returning here keeps the flag for as long as the effects last.
                            return;
                        }
                    }
                    // Clearing the stacks too means the next Frostbite build starts from 0.
                    entity.getPersistentData().remove(Nbt.FROST_FROZEN);
                    entity.getPersistentData().remove(Nbt.FROST_STACKS);
                }
            });
        }

        // Insta Kill — low chance to kill any living target instantly
        @SubscribeEvent
        public static void instaKill(AttackEntityEvent event) {
            if (!EnableEnchantments.instaKill.get()) return;
            if (!(event.getTarget() instanceof LivingEntity target)) return;
            LivingEntity attacker = event.getEntity();
            int lv = PU.tagLevel(attacker, attacker.getMainHandItem(), "insta_kill");
            if (lv <= 0) return;
            // Level 8 gives 6%, level 4 gives 3%, level 1 gives 0.75%.
            float probability = lv / 8.0F * 0.06F;
            if (Math.random() <= probability) {
                // Uses the out-of-world damage source with the largest float value as the amount.
                target.hurt(attacker.damageSources().fellOutOfWorld(), Float.MAX_VALUE);
            }
        }

        // Feasting — hits on living targets have a chance to restore food
        @SubscribeEvent
        public static void feasting(AttackEntityEvent event) {
            if (!EnableEnchantments.feastHung.get()) return;
            // Server side only, so food is added once per hit.
            if (!(event.getEntity() instanceof Player player) || player.level().isClientSide) return;
            if (!(event.getTarget() instanceof LivingEntity)) return;

            int lv = PU.tagLevel(player, player.getMainHandItem(), "feasting");
            if (lv <= 0) return;

            FoodData food = player.getFoodData();
            // A flat 35% chance per hit on a living target at any level above 0, and only while
            // the food bar is not full.
            if (food.needsFood() && Math.random() < 0.35) {
                food.setFoodLevel(food.getFoodLevel() + 1);
            }
        }

        // Excavator — mines a cube of blocks around the target block
        @SubscribeEvent
        public static void excavator(BlockEvent.BreakEvent event) {
            if (!EnableEnchantments.excavator.get()) return;
            Player player = event.getPlayer();
            // A player mapped to true in PU.excavatorMap is skipped; a player absent from the map
            // counts as false.
            if (PU.getEnchantmentLevel(player, "excavator") > 0
                    && !PU.excavatorMap.getOrDefault(player, false)) {
                PU.destroyBlocksCube(player, event.getPos(), player.level());
            }
        }

        // Orechain — traces and destroys a connected ore vein
        @SubscribeEvent
        public static void orechain(BlockEvent.BreakEvent event) {
            if (!EnableEnchantments.orechain.get()) return;
            Player player = event.getPlayer();
            if (PU.getEnchantmentLevel(player, "orechain") > 0
                    && !PU.orechainMap.getOrDefault(player, false)) {
                // A fresh visited set and queue are passed on each break, so nothing carries over
                // from earlier veins.
                PU.destroyOreVein(player, event.getPos(), player.level(), new HashSet<>(), new LinkedList<>());
            }
        }

        // XP Mining Master — chance to drop XP orbs when mining; higher levels give more XP
        @SubscribeEvent
        public static void xpMiningMaster(BlockEvent.BreakEvent event) {
            if (!EnableEnchantments.xpTool.get()) return;
            Player player = event.getPlayer();
            int lv = PU.getEnchantmentLevel(player, "xp_mining_master");
            if (lv <= 0) return;
            // Level 5 gives 1.0, so an orb drops on every break from there.
            if (player.getRandom().nextFloat() <= 0.20f * lv) {
                // The orb is spawned at the centre of the broken block.
                player.level().addFreshEntity(new ExperienceOrb(
                        player.level(),
                        event.getPos().getX() + 0.5,
                        event.getPos().getY() + 0.5,
                        event.getPos().getZ() + 0.5,
                        PU.rand(1, Bal.XP_ORB_PER_LEVEL * lv + 1)
                ));
            }
        }

        // TNT Miner — explodes the block on break
        @SubscribeEvent
        public static void tntMiner(BlockEvent.BreakEvent event) {
            if (!EnableEnchantments.tntMine.get()) return;
            Player player = event.getPlayer();
            int lv = PU.tagLevel(player, player.getMainHandItem(), "tnt_miner");
            // Server side only; the break itself goes on, and the explosion is added at the
            // block's position.
            if (lv <= 0 || player.level().isClientSide) return;
            if (EnableEnchantments.explosionTNTMiner.get())
                PU.explode(player, event.getPos(), Bal.TNT_MINER_R);
            else PU.softExplode(player, event.getPos(), Bal.TNT_MINER_R);
        }

        // Magnetize — pulls nearby items and XP orbs toward the player each tick
        @SubscribeEvent
        public static void magnetize(PlayerTickEvent.Post event) {
            // No side check, so this runs every tick on both sides.
            if (!EnableEnchantments.magnetize.get()) return;
            Player player = event.getEntity();
            if (PU.tagLevel(player, player.getItemBySlot(EquipmentSlot.FEET), "magnetize") <= 0) return;

            PU.forEachEntityNear(player, 5.0, 1.0, 1.0, e -> {
                // The pull direction from PU.direction is scaled by 0.15 and set as the velocity,
                // replacing the entity's own motion each tick while in range.
                Vec3 pull = PU.direction(e.position(), player.position()).scale(0.15);
                // Items are pulled only when PU.InventoryHelper.canAdd returns something other
                // than -1; XP orbs are pulled in every case.
                if (e instanceof ItemEntity ie && PU.InventoryHelper.canAdd(player.getInventory(), ie.getItem()) != -1) {
                    e.setDeltaMovement(pull);
                } else if (e instanceof ExperienceOrb) {
                    e.setDeltaMovement(pull);
                }
            });
        }

        // Lumberjack — felling a log chains through connected logs up to 64 times, damaging the tool
        @SubscribeEvent
        public static void lumberjack(BlockEvent.BreakEvent event) {
            if (!EnableEnchantments.lumber.get()) return;
            Player player = event.getPlayer();
            // Creative players and events with no player are left to the normal break.
            if (player == null || player.isCreative()) return;
            ItemStack held = player.getMainHandItem();
            if (PU.tagLevel(player, held, "lumberjack") <= 0) return;

            // The chain runs only on a ServerLevel, so logs are destroyed once.
            if (!(player.level() instanceof ServerLevel sl)) return;
            BlockPos start = event.getPos();
            // The broken block must itself count as a log, or no chain starts.
            if (!isLog(sl.getBlockState(start))) return;

            // BFS: fell connected logs face-adjacent to the one broken, up to 64
            Set<BlockPos> visited = new HashSet<>();
            Queue<BlockPos> queue = new LinkedList<>();
            queue.add(start);
            visited.add(start);
            int broken = 0;

            // The 64 cap counts every log felled in the loop, the starting log included.
            while (!queue.isEmpty() && broken < 64) {
                BlockPos pos = queue.poll();
                BlockState state = sl.getBlockState(pos);
                // Positions whose block changed after being queued are skipped without counting.
                if (!isLog(state)) continue;

                // Destroys the log with its drops at its position.
                sl.destroyBlock(pos, true);
                broken++;

                if (!player.isCreative()) {
                    // One durability point per log felled, the first included: 64 logs cost 64
                    // points. Felling stops once the axe breaks.
                    held.hurtAndBreak(1, player, EquipmentSlot.MAINHAND);
                    if (held.isEmpty()) break;
                }

                // All six face neighbours, up and down included; diagonal branches are not
                // followed.
                for (Direction dir : Direction.values()) {
                    BlockPos n = pos.relative(dir);
                    // Marking positions visited as they are queued keeps each one in the queue at
                    // most once.
                    if (!visited.contains(n) && isLog(sl.getBlockState(n))) {
                        visited.add(n);
                        queue.add(n);
                    }
                }
            }
        }

        /**
         * Any RotatedPillarBlock counts except deepslate, so logs, stems and wood are included
         * along with other pillar blocks such as basalt.
         */
        private static boolean isLog(BlockState s) {
            return s.getBlock() instanceof RotatedPillarBlock b
                    && b != Blocks.DEEPSLATE;
        }

        // Springy — boosts jumps
        @SubscribeEvent
        public static void springy(LivingEvent.LivingJumpEvent event) {
            if (!EnableEnchantments.springFeet.get()) return;
            int lv = PU.tagLevel(event.getEntity(), event.getEntity().getItemBySlot(EquipmentSlot.FEET), "springy");
            // Level 1 passes 3 to PU.jump; level n passes n + 2.
            if (lv >= 1) PU.jump(event.getEntity(), lv + 2);
        }

        // Lava Walker — converts lava source blocks below the player to magma while on the ground
        @SubscribeEvent
        public static void lavaWalker(PlayerTickEvent.Post event) {
            if (!EnableEnchantments.lavawalker.get() || event.getEntity().level().isClientSide) return;
            Player player = event.getEntity();
            int lv = PU.tagLevel(player, player.getItemBySlot(EquipmentSlot.FEET), "lava_walker");
            // Every 4 ticks, and only while the player stands on the ground.
            if (lv <= 0 || !player.onGround() || player.level().getGameTime() % Bal.LAVA_TICK != 0) return;

            Level world = player.level();
            BlockPos center = player.blockPosition();
            // The 3×3 layer one block below the player's block position.
            for (BlockPos pos : BlockPos.betweenClosed(
                    center.offset(-1, -1, -1),
                    center.offset(1, -1, 1))) {
                BlockState state = world.getBlockState(pos);
                // Only lava sources are converted; flowing lava is left.
                if (state.is(Blocks.LAVA) && state.getFluidState().isSource()) {
                    world.setBlockAndUpdate(pos, Blocks.MAGMA_BLOCK.defaultBlockState());
                }
            }
        }

        // -- Fall damage on players --

        // Ground Pound — crouching fall explodes and grants protection effects
        @SubscribeEvent
        public static void groundPound(LivingFallEvent event) {
            if (!EnableEnchantments.groundPou.get()) return;
            if (!(event.getEntity() instanceof Player player)) return;

            int lv = PU.tagLevel(player, player.getItemBySlot(EquipmentSlot.FEET), "ground_pound");
            // Only when crouching on landing, with the boots enchanted, on the server.
            if (!player.isShiftKeyDown() || lv <= 0 || player.level().isClientSide) return;

            // Fire Resistance for 40 ticks and Resistance at amplifier 4 for 30 ticks are applied
            // before the explosion below.
            player.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 40, 0, false, false));
            player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 30, 4, false, false));
            if (EnableEnchantments.explosionGround.get())
                PU.explode(player, player.blockPosition(), Bal.GROUND_POUND_R);
            else PU.softExplode(player, player.blockPosition(), Bal.GROUND_POUND_R);
        }

        // -- Other / misc --

        // Savior — moves the entity's equipment onto an armor stand on death to preserve the kit
        @SubscribeEvent
        public static void savior(LivingDeathEvent event) {
            LivingEntity entity = event.getEntity();
            if (!EnableEnchantments.saviorHead.get()) return;
            if (PU.tagLevel(entity, entity.getItemBySlot(EquipmentSlot.HEAD), "savior") <= 0) return;
            // With keepInventory on, nothing is moved.
            if (entity.level().getGameRules().getRule(GameRules.RULE_KEEPINVENTORY).get()) return;

            ArmorStand stand = new ArmorStand(EntityType.ARMOR_STAND, entity.level());
            stand.setPos(entity.getX(), entity.getY(), entity.getZ());
            for (EquipmentSlot slot : EquipmentSlot.values()) {
                // The offhand slot is left on the entity and follows the normal death handling.
                if (!entity.getItemBySlot(slot).isEmpty() && slot != EquipmentSlot.OFFHAND) {
                    // The item is copied onto the stand, then the entity's slot is emptied, so the
                    // kit exists once.
                    stand.setItemSlot(slot, entity.getItemBySlot(slot).copy());
                    entity.setItemSlot(slot, ItemStack.EMPTY);
                }
            }
            // The stand is spawned after all slots have been moved.
            entity.level().addFreshEntity(stand);
        }

        // Final Stand — grants brief buffs when HP drops below threshold, with a long cooldown
        @SubscribeEvent
        public static void finalStand(PlayerTickEvent.Post event) {
            if (!EnableEnchantments.finalStand.get() || event.getEntity().level().isClientSide) return;
            Player player = event.getEntity();
            int lv = PU.tagLevel(player, player.getItemBySlot(EquipmentSlot.HEAD), "final_stand");
            if (lv <= 0) return;

            CompoundTag data = player.getPersistentData();
            long now = player.level().getGameTime();
            // Trace: at time 1000 with 3 health the cooldown is set to 1500; at 1400 nothing
            // happens; at 1501 it can fire again, because the test is strictly greater.
            if (player.getHealth() <= Bal.FINAL_STAND_THRESHOLD && now > data.getLong(Nbt.FINAL_STAND_CD)) {
                data.putLong(Nbt.FINAL_STAND_CD, now + Bal.FINAL_STAND_COOLDOWN);
                player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, Bal.FINAL_STAND_EFFECT_TICKS, 1));
                player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, Bal.FINAL_STAND_EFFECT_TICKS, 0));
            }
        }

        // XP Weapon Master — chance to drop XP orbs on kills; scales with level
        @SubscribeEvent
        public static void xpSwordMaster(LivingDeathEvent event) {
            if (!EnableEnchantments.xpWeap.get()) return;
            DamageSource src = event.getSource();
            // getEntity is the causing entity, so bow kills count too, judged by the killer's
            // main-hand item.
            if (!(src.getEntity() instanceof Player killer)) return;
            int lv = PU.tagLevel(killer, killer.getMainHandItem(), "xp_sword_master");
            if (lv <= 0) return;
            // Level 4 gives 1.2, so an orb drops on every kill.
            if (killer.getRandom().nextFloat() <= Bal.XP_SWORD_CHANCE_PER_LV * lv) {
                LivingEntity victim = event.getEntity();
                killer.level().addFreshEntity(new ExperienceOrb(
                        killer.level(),
                        victim.getX(), victim.getY(), victim.getZ(),
                        PU.rand(1, Bal.XP_ORB_PER_LEVEL * lv + 1)
                ));
            }
        }
    }

    // -----------------------------------------------------------------------
    public static class BowEnchantments {

        // -- AoE cooldown tracker (player UUID → last server game-time tick) --
        private static final Map<UUID, Long> AOE_COOLDOWNS = new HashMap<>();
        /**
         * A missing entry reads as 0, so the first AoE shot is ready once world time reaches 200;
         * entries are written only when an AoE shot goes through.
         */
        private static final int AOE_COOLDOWN_TICKS = 200;

        /**
         * Reads every bow level at release, then queues a server task that finds this player's
         * arrows near them and writes the payload compound onto each.
         */
        @SubscribeEvent
        public static void putTagOnArrows(ArrowLooseEvent event) {
            if (event.getLevel().isClientSide()) return;
            Player player = event.getEntity();
            ItemStack bow = event.getBow();
            if (!(bow.getItem() instanceof BowItem)) return;
            if (!(event.getLevel() instanceof ServerLevel sl)) return;

            int fireLv = PU.tagLevel(player, bow, "fire_splash");
            int witherLv = PU.tagLevel(player, bow, "wither_splash");
            int gravityLv = PU.tagLevel(player, bow, "gravity_well");
            // Exploding and XP-bow levels are gated by config here; fire, wither, gravity and
            // lifesteal are not.
            int explodeLv = EnableEnchantments.expArr.get() ? PU.tagLevel(player, bow, "exploding_arrows") : 0;
            int lifestealLv = PU.tagLevel(player, bow, "lifesteal");
            // XP Bow shares the xpWeap switch with XP Weapon Master.
            int xpBowLv = (EnableEnchantments.xpWeap != null && EnableEnchantments.xpWeap.get())
                    ? PU.tagLevel(player, bow, "xp_bow_master") : 0;

            // Returns when the bow carries none of the six effects, so no task is queued.
            if (fireLv <= 0 && witherLv <= 0 && gravityLv <= 0
                    && explodeLv <= 0 && lifestealLv <= 0 && xpBowLv <= 0) return;

            // Check cooldown once per shot, on the main thread
            boolean hasAoe = fireLv > 0 || witherLv > 0 || gravityLv > 0 || explodeLv > 0;
            long now = player.level().getGameTime();
            boolean aoeReady = false;
            if (hasAoe) {
                long lastFired = AOE_COOLDOWNS.getOrDefault(player.getUUID(), 0L);
                // Trace: an AoE shot at 1000 records 1000; a shot at 1150 is not ready (150 < 200)
                // and carries only lifesteal or XP; at 1200 it is ready again. The time is
                // recorded even if no arrow is found later.
                if (now - lastFired >= AOE_COOLDOWN_TICKS) {
                    AOE_COOLDOWNS.put(player.getUUID(), now);
                    aoeReady = true;
                }
            }

            final boolean finalAoeReady = aoeReady;
            // The arrows are looked up inside a task run through execute, matched by owner within
            // a box inflated 2.5 blocks around the player.
            sl.getServer().execute(() -> {
                List<Arrow> arrows = sl.getEntitiesOfClass(
                        Arrow.class,
                        player.getBoundingBox().inflate(2.5),
                        a -> a.getOwner() == player
                );
                for (Arrow arrow : arrows) {
                    // Dead and grounded arrows are skipped; other in-flight arrows of this player
                    // inside the box get the same payload.
                    if (!arrow.isAlive() || arrow.onGround()) continue;
                    CompoundTag p = new CompoundTag();

                    // Only one AoE type per arrow, picked in the order fire, wither, gravity,
                    // explode.
                    if (finalAoeReady) {
                        if (fireLv > 0) {
                            p.putString(Nbt.ARROW_TYPE, ArrowType.FIRE);
                            p.putInt(Nbt.ARROW_LEVEL, fireLv);
                        } else if (witherLv > 0) {
                            p.putString(Nbt.ARROW_TYPE, ArrowType.WITHER);
                            p.putInt(Nbt.ARROW_LEVEL, witherLv);
                        } else if (gravityLv > 0) {
                            p.putString(Nbt.ARROW_TYPE, ArrowType.GRAVITY);
                            p.putInt(Nbt.ARROW_LEVEL, gravityLv);
                        } else if (explodeLv > 0) {
                            p.putString(Nbt.ARROW_TYPE, ArrowType.EXPLODE);
                            p.putInt(Nbt.ARROW_LEVEL, explodeLv);
                        }
                    }

                    if (lifestealLv > 0) p.putInt(Nbt.ARROW_LIFESTEAL, lifestealLv);
                    if (xpBowLv > 0) p.putInt(Nbt.ARROW_XP, xpBowLv);

                    // No compound is written when nothing applies, e.g. cooldown not ready and no
                    // lifesteal or XP.
                    if (!p.isEmpty()) arrow.getPersistentData().put(Nbt.ARROW_TAG, p);
                }
            });
        }

        /**
         * At impact, applies lifesteal and XP first, then at most one AoE type, then marks the
         * arrow so later impacts skip it.
         */
        @SubscribeEvent
        public static void executeParticlesAndEffects(ProjectileImpactEvent event) {
            if (event.getEntity().level().isClientSide()) return;
            if (!(event.getEntity().level() instanceof ServerLevel sl)) return;
            if (!(event.getEntity() instanceof Arrow arrow)) return;

            // Skip arrows whose payload has already been applied
            if (arrow.getPersistentData().contains(Nbt.ARROW_EXCLUDED)) return;

            // getCompound on a missing key gives an empty compound, so untagged arrows return on
            // the next check.
            CompoundTag payload = arrow.getPersistentData().getCompound(Nbt.ARROW_TAG);
            if (payload.isEmpty()) return;

            // Falls back to the arrow's own position when there is no hit result.
            Vec3 impact = event.getRayTraceResult() != null
                    ? event.getRayTraceResult().getLocation()
                    : arrow.position();

            // -- Lifesteal runs for every arrow regardless of AoE type --
            if (payload.contains(Nbt.ARROW_LIFESTEAL) && arrow.getOwner() instanceof LivingEntity shooter) {
                // 1.5 per lifesteal level is passed to PU.lifeSteal: level 2 gives 3.0.
                PU.lifeSteal(shooter, 1.5f * payload.getInt(Nbt.ARROW_LIFESTEAL));
            }

            // -- XP Bow Master --
            if (payload.contains(Nbt.ARROW_XP) && arrow.getOwner() instanceof Player shooter) {
                int xpLv = payload.getInt(Nbt.ARROW_XP);
                // Level 4 gives 1.0, so an orb drops on every impact.
                if (shooter.getRandom().nextFloat() <= Bal.XP_BOW_CHANCE_PER_LV * xpLv) {
                    sl.addFreshEntity(new ExperienceOrb(
                            sl,
                            impact.x, impact.y, impact.z,
                            PU.rand(1, Bal.XP_ORB_PER_LEVEL * xpLv + 1)
                    ));
                }
            }

            // -- AoE effects --
            if (!payload.contains(Nbt.ARROW_TYPE)) {
                // Arrows with no AoE type are still marked done, so their lifesteal and XP apply
                // only once.
                finalizeArrow(arrow);
                return;
            }

            String type = payload.getString(Nbt.ARROW_TYPE);
            int lv = payload.getInt(Nbt.ARROW_LEVEL);

            switch (type) {

                case ArrowType.FIRE -> {
                    // Passes 50 particles per level and 1 + level as the radius argument; the
                    // returned radius then bounds the entity search.
                    double r = PU.blockCollisionAndComputeRadius(
                            sl, impact, ParticleTypes.FLAME, 50 * lv, 1.0 + lv);
                    PU.forEachEntityNear(arrow, impact, r, 3, 2, e -> {
                        // 33 fire ticks per level: level 3 burns for 99 ticks.
                        if (e instanceof LivingEntity mob) mob.igniteForTicks(33 * lv);
                    });
                }

                case ArrowType.WITHER -> {
                    double r = PU.blockCollisionAndComputeRadius(
                            sl, impact, ParticleTypes.SCULK_SOUL, 50 * lv, 1.0 + lv);
                    PU.forEachEntityNear(arrow, impact, r, 3, 2, e -> {
                        // Wither lasts 20 ticks per level at amplifier level − 1: level 2 gives
                        // Wither II for 2 seconds.
                        if (e instanceof LivingEntity mob)
                            mob.addEffect(new MobEffectInstance(MobEffects.WITHER, 20 * lv, lv - 1));
                    });
                }

                case ArrowType.GRAVITY -> gravityWell(sl, arrow, impact, lv);

                case ArrowType.EXPLODE -> {
                    // Needs a living owner; without one there is no explosion, though the arrow is
                    // still marked done below.
                    if (arrow.getOwner() instanceof LivingEntity owner) {
                        boolean destructive = EnableEnchantments.explosionArrow != null
                                && EnableEnchantments.explosionArrow.get();
                        if (destructive) {
                            // Radius is the Ground Pound value plus level: level 2 gives 5.5.
                            PU.explode(owner, impact, Bal.GROUND_POUND_R + lv);
                        } else {
                            PU.softExplode(owner, impact, Bal.GROUND_POUND_R + lv);
                        }
                    }
                }

            }

            // Marks the arrow done after any AoE branch, so a second impact event does nothing.
            finalizeArrow(arrow);
        }

        /**
         * Schedules 6 gravity-well pulse steps staggered 2 ticks apart.
         * Each step shows a ring of particles and drags entities inward.
         */
        private static void gravityWell(ServerLevel sl, Arrow arrow, Vec3 impact, int level) {
            // Level 1 gives maxR 5, so the rings shrink through 5, 4.17, 3.33, 2.5, 1.67 and 0.83.
            double maxR = 3 + level * 2.0;
            for (int step = 0; step < 6; step++) {
                // (6 − step) / 6.0 uses floating-point division, so the ring radius falls by a
                // sixth of maxR each step.
                double stepR = maxR * ((6 - step) / 6.0);
                // Each ring is 1.5 thick; at the last step, radius 0.83, the inner edge clamps to
                // 0 and the ring becomes a disc.
                final double minR = Math.max(0, stepR - 1.5); // inner edge of the ring

                // Delays of 0, 2, 4, 6, 8 and 10 ticks, so the pull lasts about half a second and
                // tightens inward.
                PU.TickScheduler.schedule(sl, step * 2, () -> {
                    // Scatter 30 particles randomly within the ring (minR ≤ r ≤ stepR)
                    for (int i = 0; i < 30; i++) {
                        double angle = Math.random() * Math.PI * 2;
                        // The radius is drawn uniformly between the inner and outer edge of the
                        // current ring.
                        double r = minR + Math.random() * (stepR - minR);
                        sl.sendParticles(
                                ParticleTypes.LANDING_OBSIDIAN_TEAR,
                                impact.x() + Math.cos(angle) * r,
                                impact.y(),
                                impact.z() + Math.sin(angle) * r,
                                1, 0, 0, 0, 0
                        );
                    }
                    // Pull entities toward impact
                    PU.forEachEntityNear(arrow, impact, stepR, 3, 2, e -> {
                        // Only living entities are pulled.
                        if (!(e instanceof LivingEntity le)) return;
                        // Adds 0.15 × level toward the impact point each step; an entity inside
                        // every ring gets six pushes.
                        le.setDeltaMovement(
                                le.getDeltaMovement().add(
                                        PU.direction(le.position(), impact).scale(0.15 * level)
                                )
                        );
                    });
                });
            }
        }

        /**
         * Removing the payload and adding the marker both stop reprocessing; the marker also stops
         * the trail.
         */
        private static void finalizeArrow(Arrow arrow) {
            arrow.getPersistentData().remove(Nbt.ARROW_TAG);
            arrow.getPersistentData().putBoolean(Nbt.ARROW_EXCLUDED, true);
        }

        /**
         * Schedules a short particle burst behind each tagged, in-flight arrow near the player.
         */
        @SubscribeEvent
        public static void arrowTrail(@NotNull PlayerTickEvent.Post event) {
            // Runs every tick for each player on both sides; the ServerLevel check below limits
            // particle sending to the server.
            Player player = event.getEntity();
            // A 100-block box on each axis; an arrow near two players gets a trail from each.
            PU.forEachEntityNear(player, 100, 100, 100, entity -> {
                if (!(entity instanceof Arrow arrow)) return;
                if (!arrow.isAlive() || arrow.onGround()) return;

                // Skip arrows that have already been processed
                if (arrow.getPersistentData().contains(Nbt.ARROW_EXCLUDED)) return;

                CompoundTag tag = arrow.getPersistentData().getCompound(Nbt.ARROW_TAG);
                // Only arrows carrying an AoE type get a trail; lifesteal or XP alone is not
                // enough.
                if (!tag.contains(Nbt.ARROW_TYPE)) return;

                // Gravity well arrows map to null and get no trail.
                ParticleOptions particle = switch (tag.getString(Nbt.ARROW_TYPE)) {
                    case ArrowType.FIRE -> ParticleTypes.FLAME;
                    case ArrowType.WITHER -> ParticleTypes.SCULK_SOUL;
                    case ArrowType.EXPLODE -> ParticleTypes.SMOKE;
                    default -> null;
                };
                if (particle == null) return;
                if (!(player.level() instanceof ServerLevel sl)) return;
                // Coordinates are captured now, so the burst appears, one tick later, where the
                // arrow was on this tick.
                double x = arrow.getX(), y = arrow.getY(), z = arrow.getZ();
                PU.TickScheduler.schedule(sl, 1, () ->
                        sl.sendParticles(particle, x, y, z, 8, 0, 0, 0, 0));
            });
        }
    }

    /**
     * Builds an id in this mod's namespace from the given string, so the same constant always
     * yields the same modifier id for apply and remove.
     */
    private static ResourceLocation id(String uuid) {
        return ResourceLocation.fromNamespaceAndPath("tonsofenchants", uuid);
    }
}
