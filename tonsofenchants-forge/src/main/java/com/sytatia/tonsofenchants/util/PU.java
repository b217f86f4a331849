/*
 * Static helpers used across the mod, grouped into nested classes and loose methods. OptionalPair
 * carries two possibly absent values, and AttributeHelper returns it so callers act only when an
 * attribute instance exists. BlockUtil and the area methods read block states from a level.
 * doForEachEntity and getBoundingBoxAroundPlayer together gather nearby entities. chopDownTree
 * recurses through neighbouring pillar blocks, using the static processedBlocks2 set as its guard,
 * and randomEnchantedBook relies on generateRandomNumberBetween to pick a registry entry.
 */
package com.sytatia.tonsofenchants.util;

import com.google.common.collect.ImmutableList;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Random;
import java.util.Set;
import java.util.function.Consumer;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Vec3i;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.items.wrapper.PlayerMainInvWrapper;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class PU
{
    /**
     * Immutable pair of Optionals; null constructor arguments become empty Optionals, and the
     * no-argument constructor makes both empty.
     */
    public static class OptionalPair<T, U> {

        private final Optional<T> first;
        private final Optional<U> second;

        public OptionalPair() {
            this.first = Optional.empty();
            this.second = Optional.empty();
        }

        public OptionalPair(T f, U s) {
            this.first = Optional.ofNullable(f);
            this.second = Optional.ofNullable(s);
        }

        public Optional<T> getFirst() {
            return first;
        }
        /**
         * Calls Optional.get, which throws NoSuchElementException when the first value is empty,
         * so check getFirst().isPresent() before calling.
         */
        @Nullable
        public T firstData() { return first.get(); }

        public Optional<U> getSecond() {
            return second;
        }

        /**
         * Same rule as firstData: throws NoSuchElementException when the second value is empty.
         */
        @Nullable
        public U secondData() { return second.get(); }
    }

    /**
     * Holds one Level, and every query reads block states from it at call time.
     */
    public static class BlockUtil {

        private final Level level;

        public BlockUtil(Level world) {
            this.level = world;
        }

        /**
         * Returns true for any state whose m_60795_() is false, whatever the block.
         */
        public boolean isBlockSolid(BlockPos pos) {
            return !level.m_8055_(pos).m_60795_();
        }

        public boolean isBlockType(BlockPos pos, Block block) {
            BlockState state = level.m_8055_(pos);
            return state.m_60734_() == block;
        }

        /**
         * Scans the inclusive cube from center minus radius to center plus radius on each axis, so
         * radius 1 checks 27 positions and radius 2 checks 125. A negative radius makes every
         * minimum exceed its maximum, and an empty array comes back.
         */
        public BlockPos[] findBlocksInRange(BlockPos center, int radius, Block block) {
            int minX = (int) Math.floor(center.m_123341_()) - radius;
            int minY = (int) Math.floor(center.m_123342_()) - radius;
            int minZ = (int) Math.floor(center.m_123343_()) - radius;
            int maxX = (int) Math.floor(center.m_123341_()) + radius;
            int maxY = (int) Math.floor(center.m_123342_()) + radius;
            int maxZ = (int) Math.floor(center.m_123343_()) + radius;

            BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
            ImmutableList.Builder<BlockPos> builder = ImmutableList.builder();

            // Iterates x outermost, then y, then z, and the result array keeps that order.
            for (int x = minX; x <= maxX; x++) {
                for (int y = minY; y <= maxY; y++) {
                    for (int z = minZ; z <= maxZ; z++) {
                        mutablePos.m_122178_(x, y, z);
                        if (isBlockType(mutablePos, block)) {
                            // mutablePos is overwritten for every cell, so the builder must not be
                            // given mutablePos itself.
                            builder.add(mutablePos.m_7949_());
                        }
                    }
                }
            }

            return builder.build().toArray(new BlockPos[0]);
        }

        public double getDistance(BlockPos pos1, BlockPos pos2) {
            return Math.sqrt(pos1.m_123331_(new Vec3i(pos2.m_123341_(), pos2.m_123342_(), pos2.m_123343_())));
        }

        public BlockPos getRandomBlockPos(BlockPos center, int range) {
            // Each axis adds a draw with bound range*2+1 and then subtracts range; with range 2
            // the bound is 5, and draws 0 through 4 become offsets -2 through 2.
            int x = center.m_123341_() + level.f_46441_.m_188503_(range * 2 + 1) - range;
            int y = center.m_123342_() + level.f_46441_.m_188503_(range * 2 + 1) - range;
            int z = center.m_123343_() + level.f_46441_.m_188503_(range * 2 + 1) - range;
            return new BlockPos(x, y, z);
        }
    }

    public static class InventoryHelper {

        public static void addItemToInventory(Player player, ItemStack stack) {
            ItemHandlerHelper.giveItemToPlayer(player, stack);
        }

        /**
         * Only stacks in f_35974_ that are not m_41619_ and whose item is the identical Item
         * instance count toward the sum.
         */
        public static int getItemCount(Player player, Item item) {
            int count = 0;
            for (ItemStack stack : player.m_150109_().f_35974_) {
                if (!stack.m_41619_() && stack.m_41720_() == item) {
                    count += stack.m_41613_();
                }
            }
            return count;
        }

        public static boolean removeItems(Player player, Item item, int count) {
            Inventory inventory = player.m_150109_();
            // Too few items removes nothing. Only the main item list is examined, as getItemCount
            // counts it.
            if (getItemCount(player, item) < count) return false;
            // Drains matching slots in index order. A stack smaller than the remaining count is
            // emptied and subtracted, and the first stack large enough is shrunk and ends the
            // loop. Example: slots holding 5 and 10 with count 8 empty the first slot, leaving 3,
            // then shrink the second to 7.
            for (int i = 0; i < inventory.f_35974_.size(); i++) {
                ItemStack stack = inventory.m_8020_(i);
                if (!stack.m_41619_() && stack.m_41720_() == item) {
                    int stackCount = stack.m_41613_();
                    if (stackCount >= count) {
                        stack.m_41764_(stackCount - count);
                        return true;
                    } else {
                        inventory.m_6836_(i, ItemStack.f_41583_);
                        count -= stackCount;
                    }
                }
            }
            return false;
        }

        /**
         * Returns the m_36050_ slot for the stack, falling back to m_36062_ when that gives -1;
         * the fallback's value is passed back unchecked.
         */
        public static int canAdd(Inventory inventory, ItemStack stack){
            int i = inventory.m_36050_(stack);
            if (i == -1) i = inventory.m_36062_();
            return i;
        }

        public static boolean hasItems(Player player, Item item) {
            return player.m_150109_().f_35974_.stream()
                    .anyMatch(itemStack -> !itemStack.m_41619_() && itemStack.m_41720_() == item);
        }

        /**
         * Adds the m_41613_ count of every stack in f_35974_ that is not m_41619_, whatever its
         * item type.
         */
        public static int getTotalItemCount(Player player) {
            return player.m_150109_().f_35974_.stream()
                    .filter(stack -> !stack.m_41619_())
                    .mapToInt(ItemStack::m_41613_)
                    .sum();
        }
    }

    public static class HotbarHelper {

        /**
         * A fresh PlayerMainInvWrapper is built on each call, and the slot index goes straight to
         * it with no range check here.
         */
        public static void setHotbarSlot(Player player, int slot, ItemStack stack) {
            IItemHandlerModifiable hotbar = new PlayerMainInvWrapper(player.m_150109_());
            hotbar.setStackInSlot(slot, stack);
        }

        public static ItemStack getHotbarSlot(Player player, int slot) {
            IItemHandlerModifiable hotbar = new PlayerMainInvWrapper(player.m_150109_());
            return hotbar.getStackInSlot(slot);
        }

        public static ItemStack getSelectedItem(Player player) {
            return player.m_150109_().m_36056_();
        }
        public static void setItemSelected(Player player, ItemStack slot) {
            player.m_150109_().m_36012_(slot);
        }

    }

    public static class AttributeHelper {

        /**
         * Reads m_21051_ up to three times. When it yields null, the first value is empty and the
         * second is 0.0; otherwise the second holds the instance's m_22135_() value.
         */
        public static OptionalPair<AttributeInstance, Double> getPlayerCurrentAttribute(@Nonnull LivingEntity entity, Attribute attribute){
            return new OptionalPair<>(entity.m_21051_(attribute), entity.m_21051_(attribute) == null ? 0.0 : Objects.requireNonNull(entity.m_21051_(attribute)).m_22135_());
        }

        public static void applyModifier(@Nonnull LivingEntity entity, Attribute attribute, AttributeModifier toAdd) {
            OptionalPair<AttributeInstance, Double> optAttributeInstance = getPlayerCurrentAttribute(entity, attribute);
            // If a modifier keyed by toAdd's m_22209_ already exists, it is updated. Otherwise a
            // new one with toAdd's amount is added.
            optAttributeInstance.getFirst().ifPresent(player -> Optional.ofNullable(player.m_22111_(toAdd.m_22209_())).ifPresentOrElse(
                    pl -> updateAttribute(entity, attribute, toAdd),
                    () -> player.m_22118_(new AttributeModifier(toAdd.m_22209_(), toAdd.m_22214_(), toAdd.m_22218_(), toAdd.m_22217_()))));
        }

        public static void removeModifier(@Nonnull LivingEntity entity, Attribute attribute, AttributeModifier toRemove) {
            // Does nothing when the entity has no instance for the attribute.
            getPlayerCurrentAttribute(entity, attribute).getFirst().ifPresent(player -> player.m_22130_(toRemove));
        }

        /**
         * Reached only from applyModifier, after a modifier with toUpdate's m_22209_ key was found
         * on the instance.
         */
        private static void updateAttribute(@Nonnull LivingEntity entity, Attribute attribute, AttributeModifier toUpdate) {
            getPlayerCurrentAttribute(entity, attribute).getFirst().ifPresent(attributeInstance -> {
                // Acts only when the instance holds toUpdate and the stored value differs. It then
                // swaps in a modifier worth toUpdate's amount.
                if (attributeInstance.m_22109_(toUpdate)) {
                    double modifierValue = entity.m_21204_().m_22173_(attribute, toUpdate.m_22209_());
                    if (modifierValue != toUpdate.m_22218_()) {
                        // The old modifier is removed before the replacement is added, and the
                        // replacement copies all four of toUpdate's fields.
                        attributeInstance.m_22130_(toUpdate);
                        attributeInstance.m_22118_(new AttributeModifier(toUpdate.m_22209_(), toUpdate.m_22214_(), toUpdate.m_22218_(), toUpdate.m_22217_()));
                    }
                }
            });
        }

        /**
         * When the stack has no such list, every modifier that m_41638_ reports for modifierSlot
         * is written onto the stack as a fresh copy, except those for the target attribute, so
         * they stay alongside the new one. The passed modifier is then added in both branches.
         */
        public static void reapplyAll(ItemStack itemStack, Attribute attribute, AttributeModifier modifier, EquipmentSlot modifierSlot) {
            // 9 is the NBT list tag type. A stack with no tag has no list yet, so it copies too.
            if(!itemStack.m_41782_() || !itemStack.m_41783_().m_128425_("AttributeModifiers", 9)) {
                for (Map.Entry<Attribute, AttributeModifier> entry : itemStack.m_41638_(modifierSlot).entries()) {
                    Attribute attributeToReapply = entry.getKey();
                    AttributeModifier modifierToReapply = entry.getValue();
                    // Skipping the target attribute keeps its existing modifiers from being
                    // copied, so only the passed modifier is stored for it.
                    if (attributeToReapply.equals(attribute)) continue;

                    AttributeModifier newModifier = new AttributeModifier(modifierToReapply.m_22209_(), modifierToReapply.m_22214_(), modifierToReapply.m_22218_(), modifierToReapply.m_22217_());
                    itemStack.m_41643_(attributeToReapply, newModifier, modifierSlot);
                }
            }
            itemStack.m_41643_(attribute, modifier, modifierSlot);
        }
    }



    /**
     * Instance method; true only when the enchantment's tag level on the stack is above 0 and
     * config is true. The level is read even when config is false.
     */
    public boolean verify(RegistryObject<Enchantment> enchant, ItemStack stack, boolean config){
       return EnchantmentHelper.getTagEnchantmentLevel(enchant.get(), stack) > 0 && config;
    }

    public static void lifeSteal(Entity entity, float amount) {
        // Non-living entities, and living ones whose m_21223_ is already at or above m_21233_, are
        // left unchanged.
        if (entity instanceof LivingEntity && ((LivingEntity) entity).m_21223_() < ((LivingEntity) entity).m_21233_()) {
            ((LivingEntity) entity).m_5634_(amount);
        }
    }

    /**
     * The destructive variants pass ExplosionInteraction.TNT, while the nonDestructive ones use
     * m_255391_ with false and ExplosionInteraction.NONE. Each pair differs only in where the
     * coordinates come from.
     */
    public static void explode(LivingEntity player, Vec3 pos, float explosionSize) {
        player.m_9236_().m_254849_(player, pos.m_7096_(), pos.m_7098_(), pos.m_7094_(), explosionSize, Level.ExplosionInteraction.TNT);
    }

    public static void nonDestructiveExplode(LivingEntity player, Vec3 pos, float explosionSize) {
        player.m_9236_().m_255391_(player, pos.m_7096_(), pos.m_7098_(), pos.m_7094_(), explosionSize, false, Level.ExplosionInteraction.NONE);
    }

    /**
     * The BlockPos overloads pass the integer coordinates widened to double, with no offset added.
     */
    public static void explode(LivingEntity player, BlockPos pos, float explosionSize) {
        player.m_9236_().m_254849_(player, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), explosionSize, Level.ExplosionInteraction.TNT);
    }

    public static void nonDestructiveExplode(LivingEntity player, BlockPos pos, float explosionSize) {
        player.m_9236_().m_255391_(player, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), explosionSize, false, Level.ExplosionInteraction.NONE);
    }

    public static void doOnExtraBlocks(LivingEntity player, BlockPos destroyPos, Consumer<BlockPos> posConsumer) {
        // Picks one of two corner pairs around destroyPos. If the block above is not m_60795_, the
        // corners are one above and one below destroyPos, each moved one step along m_122427_ or
        // m_122428_ of the m_6350_ facing. Otherwise the corners come from m_122012_/m_122024_ and
        // m_122019_/m_122029_. Every position between the corners, except destroyPos and any
        // m_60795_ state, goes to posConsumer.
        Direction horizontalDirection = player.m_6350_();

        boolean vertical = !player.m_9236_().m_8055_(destroyPos.m_7494_()).m_60795_();

        BlockPos startPos = vertical ? destroyPos.m_7494_().m_5484_(horizontalDirection.m_122427_(), 1) : destroyPos.m_122012_().m_122024_();
        BlockPos endPos = vertical ? destroyPos.m_7495_().m_5484_(horizontalDirection.m_122428_(), 1) : destroyPos.m_122019_().m_122029_();

        BlockPos.m_121940_(startPos, endPos).forEach(p -> {
            if (!p.equals(destroyPos) && !player.m_9236_().m_8055_(p).m_60795_()) {
                posConsumer.accept(p);
            }
        });
    }

    public static double generateRandomNumberBetween(double min, double max) {
        // A new Random is made on each call. The result lies in [min, max), since nextDouble
        // returns values from 0 inclusive to 1 exclusive; with min 0 and max 10, values run from 0
        // up to but not including 10.
        Random random = new Random();
        return random.nextDouble() * (max - min) + min;
    }


    public static void jump(LivingEntity entity, int amplifier) {
        // Applies only while m_20096_() is true. The added vertical speed grows linearly with
        // amplifier: 0 adds 0.04, and 2 adds 0.12.
        if (entity.m_20096_()) {
            double motionY = 0.04 * (amplifier + 1);
            entity.m_20256_(entity.m_20184_().m_82520_(0, motionY, 0));
        }
    }

    public static void doForEachEntity(LivingEntity player, int radius, int yRadius, Consumer<Entity> entityConsumer) {
        // A null player or an empty entity list returns without calling the consumer.
        if (player == null) return;
        List<Entity> nearEntities = player.m_9236_().m_45933_(player, getBoundingBoxAroundPlayer(player.m_20182_(), radius, yRadius));

        if (nearEntities.isEmpty()) return;

        nearEntities.forEach(entityConsumer);
    }

    /**
     * X and Z extend radius each way, while Y runs from yRadius below to yRadius plus 1 above; at
     * y 64 with yRadius 250 the box spans -186 to 315.
     */
    public static AABB getBoundingBoxAroundPlayer(Vec3 playerPos, int radius, int yRadius) {
        return new AABB(
                playerPos.m_7096_() - radius,
                playerPos.m_7098_() - yRadius,
                playerPos.m_7094_() - radius,
                playerPos.m_7096_() + radius,
                playerPos.m_7098_() + yRadius + 1,
                playerPos.m_7094_() + radius
        );
    }

    public static Vec3 moveVector(Vec3 playerPos, Vec3 itemPos) {
        return playerPos.m_82546_(itemPos).m_82541_();
    }

    /**
     * Static set of the positions on chopDownTree's current call path. Each call adds its pos on
     * entry and removes it in finally, so the set is empty again once the outermost call returns,
     * even if an exception escapes.
     */
    public static Set<BlockPos> processedBlocks2 = new HashSet<>();

    public static void chopDownTree(Player player, BlockPos pos, BlockState state, ItemStack itemStack)
    {
        try {
            // Added before the guard, so the removal in finally always has a matching add.
            processedBlocks2.add(pos);
            Level world = player.m_9236_();

            if (pos == null || state == null || itemStack == null || !(state.m_60734_() instanceof RotatedPillarBlock)) {
                return;
            }

            // Only a ServerPlayer gets the m_46796_ call with 2001 and the m_9280_ call; for other
            // players the method still recurses but changes nothing.
            if (player instanceof ServerPlayer serverPlayer) {
                world.m_46796_(2001, pos, Block.m_49956_(state));
                serverPlayer.f_8941_.m_9280_(pos);
            }
            // Scans the 18 positions from (-1,0,-1) to (1,1,1): the same layer and the one above,
            // never below. pos itself is skipped through the set. Positions on the current path
            // are skipped, but blocks reached on a finished branch can be visited again.
            BlockPos.m_121990_(pos.m_7918_(-1, 0, -1), pos.m_7918_(1, 1, 1)).forEach(bp -> {
                if (!processedBlocks2.contains(bp)) {
                    BlockState bs = world.m_8055_(bp);
                    if (bs.m_60734_() instanceof RotatedPillarBlock) {
                        chopDownTree(player, bp, bs, itemStack);
                    }
                }
            });
        }
        finally {
            processedBlocks2.remove(pos);
        }
    }


    public static ItemStack randomEnchantedBook(){
    Collection<Enchantment> enchs = ForgeRegistries.ENCHANTMENTS.getValues();
    // Truncating a double in [0, size) gives an index from 0 to size-1.
    int num2 = (int) PU.generateRandomNumberBetween(0, enchs.size());
    ItemStack book = new ItemStack(() -> Items.f_42690_);
    Map<Enchantment, Integer> enchant = new HashMap<>();
    // The level is nextInt of the chosen enchantment's m_6586_() plus 1: a value of 5 gives 1
    // through 5. The list is rebuilt from the collection twice, and both calls must list entries
    // in the same order for the level to match the chosen enchantment.
    enchant.put(enchs.stream().toList().get(num2), new Random().nextInt(enchs.stream().toList().get(num2).m_6586_()) + 1);
    EnchantmentHelper.m_44865_(enchant, book);
    return book;
    }







}
