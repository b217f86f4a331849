// Stand-in for Minecraft 1.21.1 (host not available here): the block state properties the stand-in's blocks have.
package net.minecraft.world.level.block.state.properties;

public class BlockStateProperties {
    /** A liquid's level: 0 is its source, 1 to 15 flowing. */
    public static final IntegerProperty LEVEL = IntegerProperty.create("level", 0, 15);
}
