// Stand-in for Minecraft 1.21.1 (host not available here): a block placed along an axis, such as a log.
package net.minecraft.world.level.block;

import net.minecraft.world.item.Item;

public class RotatedPillarBlock extends Block {
    public RotatedPillarBlock(float destroyTime, Item drop) {
        super(destroyTime, true, false, drop);
    }
}
