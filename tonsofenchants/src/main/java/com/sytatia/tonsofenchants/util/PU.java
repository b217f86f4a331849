/*
 * Static helpers for an enchantment mod, run on the server: enchantment lookups, random numbers,
 * explosions, nearby-entity queries, block-breaking searches, particle rings, attribute modifiers,
 * inventory counting and a per-level tick scheduler. The block-breaking methods share state
 * through per-player busy flags held in two maps and a static set of visited positions. Breaking
 * goes through ServerPlayer.gameMode.destroyBlock, so nothing is broken for other Player types.
 * Particle methods hand their sending to the server executor with submitAsync. TickScheduler keeps
 * its own task lists per Level and runs them only when onLevelTickPre is called from the level
 * tick event.
 */
package com.sytatia.tonsofenchants.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Random;
import java.util.Set;
import java.util.function.Consumer;

import javax.annotation.Nonnull;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.neoforged.neoforge.common.Tags;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

public class PU {
    /**
     * Per-player busy flag for destroyOreVein: true while a vein is being broken. A call made for
     * the same player while it is true returns at once.
     */
    public static final Map<Player, Boolean> orechainMap = new HashMap<>();
    /**
     * Per-player flag set to true for the length of destroyBlocksCube and back to false when it
     * ends.
     */
    public static final Map<Player, Boolean> excavatorMap = new HashMap<>();

    /**
     * Shared visited set that callers can pass to destroyOreVein; that method never clears it.
     */
    public static final Set<BlockPos> processedBlocks = new HashSet<>();

    // ===== Enchantment helpers =====
    public static Holder<Enchantment> getEnchantmentFromRegistry(RegistryAccess registry, String name) {
        // Looks the name up in the tonsofenchants namespace. Both lookups throw if the enchantment
        // registry or the key is missing, rather than returning null.
        return registry.registryOrThrow(Registries.ENCHANTMENT)
                .getHolderOrThrow(ResourceKey.create(
                        Registries.ENCHANTMENT,
                        ResourceLocation.fromNamespaceAndPath("tonsofenchants", name)
                ));
    }
    public static Holder<Enchantment> getEnchantmentFromName(LivingEntity entity, String enchantName) {
        return getEnchantmentFromRegistry(entity.registryAccess(), enchantName);
    }
    public static int getEnchantmentLevel(LivingEntity entity, String name) {
        // Reads the highest level of the enchantment over the entity's equipped items, with the
        // entity used only for registry access and equipment.
        return EnchantmentHelper.getEnchantmentLevel(getEnchantmentFromName(entity, name), entity);
    }
    public static int tagLevel(LivingEntity entity, ItemStack itemStack, String name) {
        // Reads only this stack's own enchantments and gives 0 when the enchantment is absent.
        return itemStack.getEnchantments().getLevel(getEnchantmentFromName(entity, name));
    }
    public static int tagLevel(ItemStack s, Holder<Enchantment> e) { return s.getEnchantments().getLevel(e); }


    private static final Random RANDOM = new Random();

    // ===== RNG / misc utilities =====
    public static double generateRandomNumberBetween(double min, double max) {
        // Result lies in [min, max); for example min 1.0 and max 3.0 with nextDouble 0.25 gives
        // 1.5.
        return min + (max - min) * RANDOM.nextDouble();
    }

    public static int generateRandomNumberBetween(int min, int max) {
        // nextInt needs a positive bound, so an empty or reversed range returns min instead.
        if (max <= min) return min;
        // The upper bound is exclusive: min 2 and max 5 gives 2, 3 or 4.
        return min + RANDOM.nextInt(max - min);
    }
    public static int rand(final int cap) {
        // Gives 0 to cap-1, and 0 for a cap of zero or less, which nextInt would reject.
        return cap <= 0 ? 0 : RANDOM.nextInt(cap);
    }
    public static int rand(final int min, final int max) {
        return generateRandomNumberBetween(min, max);
    }

    public static void lifeSteal(LivingEntity user, float amount) {
        // Heals only when hurt; the amount is not trimmed here.
        if (user != null && user.getHealth() < user.getMaxHealth()) {
            user.heal(amount);
        }
    }

    // ===== Explosions =====
    public static void explode(LivingEntity mob, Vec3 pos, float power) {
        // Uses the TNT interaction, so blocks can be destroyed, with the mob as the source entity.
        mob.level().explode(mob, pos.x(), pos.y(), pos.z(), power, Level.ExplosionInteraction.TNT);
    }
    public static void softExplode(LivingEntity mob, Vec3 pos, float power) {
        // No fire, and the NONE interaction leaves blocks intact.
        mob.level().explode(mob, pos.x(), pos.y(), pos.z(), power, false, Level.ExplosionInteraction.NONE);
    }
    public static void explode(LivingEntity mob, BlockPos pos, float power) {
        // Uses the block's minimum corner, not its centre, so the blast sits 0.5 off the block
        // centre on each axis.
        mob.level().explode(mob, pos.getX(), pos.getY(), pos.getZ(), power, Level.ExplosionInteraction.TNT);
    }
    public static void softExplode(LivingEntity mob, BlockPos pos, float power) {
        mob.level().explode(mob, pos.getX(), pos.getY(), pos.getZ(), power, false, Level.ExplosionInteraction.NONE);
    }



    public static void spawnLightning(ServerLevel serverWorld, BlockPos pos) {
        // Spawned as TRIGGERED; the returned entity is not kept.
        EntityType.LIGHTNING_BOLT.spawn(serverWorld, pos, MobSpawnType.TRIGGERED);
    }

    public static Vec3 direction(Vec3 source, Vec3 target) {
        // Vec3.normalize gives the zero vector when the two points coincide.
        return target.subtract(source).normalize();
    }
    public static void jump(LivingEntity livingEntity, int jumpLevel) {
        // Adds lift only on the ground, so holding the effect in the air cannot stack it. Level 0
        // adds 0.04 and level 2 adds 0.12 to the vertical speed.
        if (livingEntity.onGround()) {
            Vec3 velocity = livingEntity.getDeltaMovement();
            livingEntity.setDeltaMovement(velocity.add(0.0, 0.04 * (jumpLevel + 1), 0.0));
        }
    }

    // ===== Entities near =====
    public static void forEachEntityNear(Entity mob,
                                         Vec3 center, double radiusXZ, double vSize, double vDown,
                                         Consumer<Entity> entityConsumer) {
        if (mob == null || entityConsumer == null) return;
        // The box spans vDown below to vSize+1 above the centre, e.g. y 64 with vSize 2 and vDown
        // 1 covers 63 to 67. The mob itself is filtered out by equals.
        AABB aabb = new AABB(center.x - radiusXZ, center.y - vDown, center.z - radiusXZ,
                center.x + radiusXZ, center.y + vSize + 1.0, center.z + radiusXZ);
        mob.level().getEntitiesOfClass(Entity.class, aabb, e -> !e.equals(mob)).forEach(entityConsumer);
    }

    public static void forEachEntityNear(Player mob,
                                         double radiusXZ, double vSize, double vDown,
                                         Consumer<Entity> entityConsumer) {
        if (mob == null || entityConsumer == null) return;
        // Same box shape as the other overloads, centred on the player's own position.
        AABB aabb = new AABB(mob.position().x - radiusXZ, mob.position().y - vDown, mob.position().z - radiusXZ,
                mob.position().x + radiusXZ, mob.position().y + vSize + 1.0, mob.position().z + radiusXZ);
        mob.level().getEntitiesOfClass(Entity.class, aabb, e -> !e.equals(mob)).forEach(entityConsumer);
    }

    public static void doForEachEntity(LivingEntity mob,
                                       Vec3 center, double radiusXZ, double vSize, double vDown,
                                       Consumer<Entity> entityConsumer) {
        if (mob == null || entityConsumer == null) return;
        AABB aabb = new AABB(center.x - radiusXZ, center.y - vDown, center.z - radiusXZ,
                center.x + radiusXZ, center.y + vSize + 1.0, center.z + radiusXZ);
        mob.level().getEntitiesOfClass(Entity.class, aabb, e -> !e.equals(mob)).forEach(entityConsumer);
    }
    public static AABB getBoundingBoxAroundEntity(Vec3 center, double radiusXZ, double vSize, double vDown) {
        return makeAabb(center, radiusXZ, vSize, vDown);
    }
    /**
     * The box matches the inline boxes of the forEachEntityNear methods, including the extra block
     * of height on top.
     */
    private static AABB makeAabb(Vec3 center, double rXZ, double vSize, double vDown) {
        return new AABB(center.x - rXZ, center.y - vDown, center.z - rXZ,
                        center.x + rXZ, center.y + vSize + 1.0, center.z + rXZ);
    }

    // ===== Ore-chain / Excavator =====
    public static void destroyOreVein(Player player, BlockPos startPos, Level world, Set<BlockPos> processedBlocks, Queue<BlockPos> blocksToProcess) {
        // The flag is set before any block is broken, so nested calls during destroyBlock cannot
        // start a second search for this player.
        if (orechainMap.getOrDefault(player, false)) return;

        orechainMap.put(player, true);

        blocksToProcess.add(startPos);
        BlockState originalBlock = world.getBlockState(startPos);
        // Only blocks tagged as ores start a search; the flag is cleared again on this early exit.
        if(!originalBlock.is(Tags.Blocks.ORES)) {
            orechainMap.put(player, false);
            return;
        }
        // Process blocks in the queue
        while (!blocksToProcess.isEmpty()) {
            BlockPos currentPos = blocksToProcess.poll();

            // Skip if already processed
            if (!processedBlocks.add(currentPos)) {
                continue;
            }

            // Check if this block matches the original block
            BlockState currentBlock = world.getBlockState(currentPos);

            // Matching is by the exact block of the starting position, so only connected blocks of
            // that one ore type are broken. Other blocks end the search along that path.
            if (currentBlock.is(originalBlock.getBlock())) {
                // Destroy the block
                if(player instanceof ServerPlayer serverPlayer) {
                    // Plays the break effect with this block state's id, as chopDownTree does,
                    // then breaks the block as the player would.
                    world.levelEvent(2001, currentPos, Block.getId(currentBlock));
                    serverPlayer.gameMode.destroyBlock(currentPos);
                }

                // Check neighbors
                for (Direction direction : Direction.values()) {
                    BlockPos neighborPos = currentPos.relative(direction);

                    // Add neighbor to queue if it hasn't been processed
                    if (!processedBlocks.contains(neighborPos)) {
                        blocksToProcess.add(neighborPos);
                    }
                }
            }
        }
        orechainMap.put(player, false);
    }


    public static void destroyBlocksCube(Player player, BlockPos origin, Level world) {
        excavatorMap.put(player, true);

        // The 3×3×3 cube around origin, 27 positions including origin itself.
        BlockPos.betweenClosedStream(origin.offset(-1, -1, -1), origin.offset(1, 1, 1))
                .forEach(dp -> {
                    BlockState bs = world.getBlockState(dp);
                    // A negative default destroy time marks a block as unbreakable, and such
                    // blocks are skipped.
                    if (bs.getBlock().defaultDestroyTime() >= 0 && player instanceof ServerPlayer serverPlayer) {
                        world.levelEvent(2001, dp, Block.getId(bs));
                        serverPlayer.gameMode.destroyBlock(dp);
                    }
                });

        excavatorMap.put(player, false);
    }

    // ===== Particles =====
    public static void spawnCircularParticles(ServerLevel sw, Vec3 center, ParticleOptions particleEffect, int particleCount, double radius) {
        // Invalid input sends nothing.
        if (sw == null || center == null || particleEffect == null || particleCount <= 0 || radius <= 0.0) return;

        sw.getServer().submitAsync(() -> {
            for (int i = 0; i < particleCount; i++) {
                // Each particle gets a random angle on a circle of the given radius. Its height is
                // 0.45 to 1.45 above the centre.
                double angle = Math.random() * Math.PI * 2;
                double x = center.x + (radius * Math.cos(angle));
                double y = center.y + 0.45 + Math.random();
                double z = center.z + (radius * Math.sin(angle));

                // One particle per call, with random offsets in [-0.2, 0.8) on each axis.
                sw.sendParticles(particleEffect, x, y, z, 0,
                        (Math.random() - 0.2),
                        (Math.random() - 0.2),
                        (Math.random() - 0.2), 0.0);
            }
        });
    }

    /**
     * Spawns particles only up to the first world collision (if any) and
     * returns the computed radius = max(center → particle).
     *
     * @param sw         server level
     * @param c          center position
     * @param eff        particle effect
     * @param count      desired particle count
     * @param maxRadius  max sweep distance in blocks
     * @return final radius in blocks ({@code maxRadius} if the arguments are invalid)
     */
    public static double blockCollisionAndComputeRadius(
            ServerLevel sw, Vec3 c, ParticleOptions eff, int count, double maxRadius) {

        if (sw == null || c == null || eff == null || count <= 0 || maxRadius <= 0.0) return maxRadius;

        double furthest = 0.0;
        List<Vec3> spawnPoints = new ArrayList<>(count);

        for (int i = 0; i < count; i++) {
            // Each ray ends maxRadius away horizontally and up to 2 blocks higher, so an unblocked
            // ray can be a little longer than maxRadius. With maxRadius 5 and a rise of 2, it is
            // about 5.39 long.
            double ang = Math.random() * Math.PI * 2;
            Vec3 ray   = new Vec3(
                    c.x + Math.cos(ang) * maxRadius,
                    c.y + Math.random() * 2.0,
                    c.z + Math.sin(ang) * maxRadius);

            // Only collision shapes stop the ray; fluids are ignored and the empty context means
            // no entity is used.
            BlockHitResult hit = sw.clip(new ClipContext(
                    c, ray, ClipContext.Block.COLLIDER,
                    ClipContext.Fluid.NONE, CollisionContext.empty()));

            // The particle point moves back to where the ray first hit a block.
            if (hit.getType() == HitResult.Type.BLOCK) ray = hit.getLocation();

            // The radius returned is the furthest point reached, measured in three dimensions from
            // the centre.
            double d = c.distanceTo(ray);
            if (d > furthest) furthest = d;

            spawnPoints.add(ray);
        }

        // Hand the particles to the server executor
        List<Vec3> pts = List.copyOf(spawnPoints);     // immutable copy for the task
        sw.getServer()
                .submitAsync(() -> {
                    for (Vec3 p : pts) {
                        sw.sendParticles(eff,
                                p.x, p.y, p.z, 0,
                                Math.random() - 0.2,
                                Math.random() - 0.2,
                                Math.random() - 0.2, 0.0);
                    }
                });

        // The result is worked out at once, even though the particles are sent later by the
        // executor.
        return furthest;
    }

    // ===== Attribute helper writes only if value changes =====
    public static final class Attr {
        public static void apply(@Nonnull LivingEntity entity,                      // NonNull target
                                 Holder<Attribute> attribute,                     // vanilla Holder
                                 AttributeModifier mod) {                           // source blueprint

            // Attributes the entity lacks are silently skipped.
            AttributeInstance inst = entity.getAttribute(attribute);
            if (inst == null) {
                return;
            }

            // already correct?  bail
            AttributeModifier cur = inst.getModifier(mod.id());
            // Only the amount is compared, so an existing modifier with the same id and amount
            // stays, whatever its operation. A changed amount means removing and adding it again.
            if (cur != null) {
                if (cur.amount() == mod.amount()) return;
                inst.removeModifier(mod.id());
            }

            // create a *transient* clone bound to this entity
            inst.addTransientModifier(
                    new AttributeModifier(
                            mod.id(),                 // same id  → easy upsert
                            mod.amount(),             // latest amount
                            mod.operation()              // same operation
                    )
            );
        }
        public static void remove(@Nonnull LivingEntity entity,
                                  Holder<Attribute> attribute,
                                  AttributeModifier mod) {

            AttributeInstance inst = entity.getAttribute(attribute);
            // Removing by id does nothing when the attribute is absent.
            if (inst != null) inst.removeModifier(mod.id());
        }
        public static void remove(@Nonnull LivingEntity entity,
                                  Holder<Attribute> attribute,
                                  ResourceLocation  id) {

            AttributeInstance inst = entity.getAttribute(attribute);
            if (inst != null) inst.removeModifier(id);
        }
    }

    public static class InventoryHelper {
        public static int getItemCount(Player player, Item item) {
            int count = 0;
            // Counts only the main item list; items match by Item identity, whatever their
            // components.
            for (ItemStack stack : player.getInventory().items) {
                if (!stack.isEmpty() && stack.getItem() == item) {
                    count += stack.getCount();
                }
            }
            return count;
        }

        public static boolean removeItems(Player player, Item item, int amount) {
            Inventory inventory = player.getInventory();
            int remaining = amount;
            // Too few items removes nothing. The count may be 0. It returns true at the first
            // matching stack, and false when no matching stack exists.
            if (getItemCount(player, item) < amount) return false;
            // Only the main item list, as getItemCount counts it; armour and offhand are left.
            for (int i = 0; i < inventory.items.size(); i++) {
                ItemStack stack = inventory.getItem(i);
                if (!stack.isEmpty() && stack.getItem() == item) {
                    // The amount is taken across stacks in slot order. Asking 70 from stacks of 64
                    // and 10 empties the first, leaving 6, then sets the second to 4.
                    if (stack.getCount() >= remaining) {
                        stack.setCount(stack.getCount() - remaining);
                        return true;
                    } else {
                        remaining -= stack.getCount();
                        inventory.setItem(i, ItemStack.EMPTY);
                    }
                }
            }
            return false;
        }

        public static int canAdd(Inventory inv, ItemStack stack) {
            // Prefers a stack of the same item with room left, then an empty slot; -1 means
            // neither exists.
            int i = inv.getSlotWithRemainingSpace(stack);
            if (i == -1) i = inv.getFreeSlot();
            return i;
        }


        /**
         * Checks if the player has any items of the specified type in their inventory.
         *
         * @param player The player whose inventory is being checked.
         * @param item The type of item to check for.
         * @return true if the player has any of the specified item, false otherwise.
         */
        public static boolean hasItems(Player player, Item item) {
            return player.getInventory().items.stream()
                    .anyMatch(stack -> !stack.isEmpty() && stack.getItem() == item);
        }

        /**
         * Gets the total number of items in the player's inventory, regardless of type.
         *
         * @param player The player whose inventory is being counted.
         * @return The total number of items across all stacks in the inventory.
         */
        public static int getTotalItemCount(Player player) {
            // Like the other counts, armour and offhand slots are not included.
            return player.getInventory().items.stream()
                    .filter(stack -> !stack.isEmpty())
                    .mapToInt(ItemStack::getCount)
                    .sum();
        }
    }
    public static final class TickScheduler {
        /* Immutable record is perfect for fixed-shape data */
        private record Task(long runAt, Runnable action, int interval) {}

        /**
         * One task list per Level, created on first use.
         */
        private static final Map<Level, List<Task>> tasks = new HashMap<>();

        /* ───────────── Public API ───────────── */

        /** Schedule once. */
        public static void schedule(Level level, int delayTicks, Runnable action) {
            // The delay is relative to the level's game time now. At time 100 with delay 20 the
            // task becomes due once game time reaches 120.
            tasks.computeIfAbsent(level, k -> new ArrayList<>())
                    .add(new Task(level.getGameTime() + delayTicks, action, 0));
        }

        /** Schedule recurring forever. */
        public static void scheduleRecurring(Level level, int intervalTicks, Runnable action) {
            // An interval of 0 would mark the task as one-shot, so recurring tasks must have a
            // positive interval.
            if (intervalTicks <= 0) throw new IllegalArgumentException("Interval must be > 0");
            tasks.computeIfAbsent(level, k -> new ArrayList<>())
                    .add(new Task(level.getGameTime() + intervalTicks, action, intervalTicks));
        }

        /* ────────── Tick hook ───────── */

        public static void onLevelTickPre(LevelTickEvent.Pre event) {
            Level level   = event.getLevel();
            long now      = level.getGameTime();
            List<Task> list = tasks.get(level);
            if (list == null) return;                       // no tasks for this dimension

            /* Collect due tasks then execute */
            List<Task> due = list.stream().filter(t -> t.runAt() <= now).toList();
            for (Task t : due) {
                t.action().run();                           // run first
                if (t.interval() > 0)                       // re-schedule if repeating
                    list.add(new Task(now + t.interval(), t.action(), t.interval()));
            }
            // Removal uses record equality, and the re-added copies have a later runAt, so they
            // survive.
            list.removeAll(due);                            // prune finished tasks
        }
    }

    /**
     * Breaks connected logs starting at {@code rootPos}.
     * Uses breadth-first search, limited to {@code MAX} blocks for safety.
     */
    public static void chopDownTree(Player player,
                                     BlockPos rootPos, BlockState rootState,
                                     ItemStack axe) {

        // The cap counts visited positions in done, so at most 100 logs are broken per call.
        final int MAX = 100;                            // safety cap
        Set<BlockPos> done   = new HashSet<>();
        Queue<BlockPos> queue = new LinkedList<>();

        Level level = player.level();
        if (level == null) return;

        queue.add(rootPos);
        // Breadth-first order means logs near the root are broken first when the cap cuts the
        // search short.
        while (!queue.isEmpty() && done.size() < MAX) {

            BlockPos cur = queue.poll();
            if (!done.add(cur)) continue;               // already processed

            BlockState bs = level.getBlockState(cur);
            // A root that is not a pillar block is marked done and nothing else happens.
            if (!(bs.getBlock() instanceof RotatedPillarBlock)) continue;

            // Break the block through the player's game mode
            if (player instanceof ServerPlayer serverPlayer && serverPlayer.gameMode != null) {
                level.levelEvent(2001, cur, Block.getId(bs)); // break particles & sound
                serverPlayer.gameMode.destroyBlock(cur);
            }

            // Check the block above and the four horizontal neighbours
            for (Direction dir : List.of(Direction.UP, Direction.NORTH, Direction.SOUTH,
                    Direction.EAST, Direction.WEST)) {
                BlockPos n = cur.relative(dir);
                // This check only trims the queue; a position queued twice is still caught by
                // done.add.
                if (done.contains(n)) continue;
                if (level.getBlockState(n).getBlock() instanceof RotatedPillarBlock) {
                    queue.add(n);
                }
            }
        }
    }
}
