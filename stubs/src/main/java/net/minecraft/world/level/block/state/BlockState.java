// Stand-in for Minecraft 1.21.1 (host not available here): a block as placed (one state a block here).
package net.minecraft.world.level.block.state;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.FluidState;

public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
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

    /** A liquid block's state is its source; the stand-in places no flowing liquid. */
    public FluidState getFluidState() {
        return block.isLiquid() ? FluidState.SOURCE : FluidState.EMPTY;
    }

    @Override
    public String toString() {
        return block.toString();
    }
}
