// Stand-in for Minecraft 1.21.1 (host not available here): the fluid in a block.
package net.minecraft.world.level.material;

public record FluidState(boolean isSource, boolean isEmpty) {
    public static final FluidState EMPTY = new FluidState(false, true);
    public static final FluidState SOURCE = new FluidState(true, false);
    public static final FluidState FLOWING = new FluidState(false, false);
}
