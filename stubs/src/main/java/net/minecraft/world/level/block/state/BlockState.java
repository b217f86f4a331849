// Stand-in for Minecraft 1.21.1 (host not available here): a block as placed, with a liquid's level.
package net.minecraft.world.level.block.state;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.FluidState;

public class BlockState {
    private final Block block;
    private final int level;

    public BlockState(Block block) {
        this(block, 0);
    }

    private BlockState(Block block, int level) {
        this.block = block;
        this.level = level;
    }

    /** The stand-in's one property is a liquid's level (BlockStateProperties.LEVEL). */
    public BlockState setValue(IntegerProperty property, int value) {
        if (!block.isLiquid() || value < property.min() || value > property.max())
            throw new IllegalArgumentException("Cannot set property " + property.name() + " to " + value + " on " + block);
        return new BlockState(block, value);
    }

    public Block getBlock() {
        return block;
    }

    public boolean is(Block other) {
        return block == other;
    }

    public boolean is(TagKey<Block> tag) {
        return block.builtInRegistryHolder().is(tag);
    }

    public boolean isAir() {
        return block == Blocks.AIR;
    }

    /** A liquid at level 0 is its source; at any other level it flows. */
    public FluidState getFluidState() {
        return !block.isLiquid() ? FluidState.EMPTY : level == 0 ? FluidState.SOURCE : FluidState.FLOWING;
    }

    @Override
    public String toString() {
        return block.toString();
    }
}
