// Stand-in for Minecraft 1.21.1 (host not available here): the blocks of the stand-in world, with
// the game's hardness and drops, in the block tags the game puts them in.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.common.Tags;

public class Blocks {
    public static final Block AIR = register("air", new Block(0.0F, false, false, null));
    /**
     * Each block drops one fixed item here. In the game, loot tables decide drops, so stone and
     * ores drop nothing without a fitting pickaxe, and a sword cuts cobweb into string.
     */
    public static final Block STONE = register("stone", new Block(1.5F, true, false, Items.COBBLESTONE));
    public static final Block COBBLESTONE = register("cobblestone", new Block(2.0F, true, false, Items.COBBLESTONE));
    public static final Block DIRT = register("dirt", new Block(0.5F, true, false, Items.DIRT));
    public static final Block SAND = register("sand", new Block(0.5F, true, false, Items.SAND));
    public static final Block OAK_LOG = register("oak_log", new RotatedPillarBlock(2.0F, Items.OAK_LOG));
    public static final Block DEEPSLATE = register("deepslate", new RotatedPillarBlock(3.0F, Items.DEEPSLATE));
    public static final Block IRON_ORE = register("iron_ore", new Block(3.0F, true, false, Items.RAW_IRON), Tags.Blocks.ORES);
    public static final Block GOLD_ORE = register("gold_ore", new Block(3.0F, true, false, Items.RAW_GOLD), Tags.Blocks.ORES);
    public static final Block MAGMA_BLOCK = register("magma_block", new Block(0.5F, true, false, Items.MAGMA_BLOCK));
    public static final Block COBWEB = register("cobweb", new Block(4.0F, false, false, null));
    public static final Block LAVA = register("lava", new Block(100.0F, false, true, null));
    public static final Block BEDROCK = register("bedrock", new Block(-1.0F, true, false, null));

    @SafeVarargs
    private static Block register(String name, Block block, TagKey<Block>... tags) {
        block.holder = BuiltInRegistries.BLOCK.register(
                ResourceKey.create(Registries.BLOCK, ResourceLocation.withDefaultNamespace(name)), block).bindTags(tags);
        return block;
    }
}
