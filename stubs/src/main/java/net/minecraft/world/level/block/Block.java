// Stand-in for Minecraft 1.21.1 (host not available here): a kind of block, how hard it is and what it drops.
package net.minecraft.world.level.block;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private static int nextId;
    private final int id = nextId++;
    private final float destroyTime;
    private final boolean hasCollision;
    private final boolean liquid;
    private final Item drop;
    private final BlockState defaultState = new BlockState(this);
    Holder.Reference<Block> holder;

    /** A destroy time below 0 makes the block unbreakable; a null drop drops nothing. */
    public Block(float destroyTime, boolean hasCollision, boolean liquid, @Nullable Item drop) {
        this.destroyTime = destroyTime;
        this.hasCollision = hasCollision;
        this.liquid = liquid;
        this.drop = drop;
    }

    public static int getId(BlockState state) {
        return state.getBlock().id;
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    public float defaultDestroyTime() {
        return destroyTime;
    }

    public boolean hasCollision() {
        return hasCollision;
    }

    public boolean isLiquid() {
        return liquid;
    }

    @Nullable
    public Item getDrop() {
        return drop;
    }

    public Holder.Reference<Block> builtInRegistryHolder() {
        return holder;
    }

    @Override
    public String toString() {
        return holder == null ? super.toString() : holder.key().location().getPath();
    }
}
