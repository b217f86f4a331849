// Stand-in for Minecraft 1.21.1 (host not available here): the items of the stand-in world, in the
// item tags the game puts them in.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.neoforged.neoforge.common.Tags;

public class Items {
    public static final Item AIR = register("air", new Item());
    public static final Item STONE = register("stone", new Item());
    public static final Item COBBLESTONE = register("cobblestone", new Item());
    public static final Item DIRT = register("dirt", new Item());
    public static final Item SAND = register("sand", new Item());
    public static final Item GLASS = register("glass", new Item());
    public static final Item OAK_LOG = register("oak_log", new Item());
    public static final Item CHARCOAL = register("charcoal", new Item());
    public static final Item DEEPSLATE = register("deepslate", new Item());
    public static final Item IRON_ORE = register("iron_ore", new Item());
    public static final Item GOLD_ORE = register("gold_ore", new Item());
    public static final Item MAGMA_BLOCK = register("magma_block", new Item());
    public static final Item COBWEB = register("cobweb", new Item());
    public static final Item RAW_IRON = register("raw_iron", new Item(), Tags.Items.RAW_MATERIALS);
    public static final Item RAW_GOLD = register("raw_gold", new Item(), Tags.Items.RAW_MATERIALS);
    public static final Item IRON_INGOT = register("iron_ingot", new Item(), Tags.Items.INGOTS);
    public static final Item GOLD_INGOT = register("gold_ingot", new Item(), Tags.Items.INGOTS);
    public static final Item IRON_NUGGET = register("iron_nugget", new Item(), Tags.Items.NUGGETS);
    public static final Item GOLD_NUGGET = register("gold_nugget", new Item(), Tags.Items.NUGGETS);
    public static final Item DIAMOND = register("diamond", new Item(), Tags.Items.GEMS);
    public static final Item EMERALD = register("emerald", new Item(), Tags.Items.GEMS);
    public static final Item APPLE = register("apple", new Item());
    public static final Item GOLDEN_APPLE = register("golden_apple", new Item());
    public static final Item ENCHANTED_GOLDEN_APPLE = register("enchanted_golden_apple", new Item());
    public static final Item IRON_SWORD = register("iron_sword", new Item(250));
    public static final Item IRON_PICKAXE = register("iron_pickaxe", new Item(250));
    public static final Item IRON_AXE = register("iron_axe", new Item(250));
    public static final Item BOW = register("bow", new BowItem(384));
    public static final Item ELYTRA = register("elytra", new ElytraItem(432));
    public static final Item IRON_HELMET = register("iron_helmet", new Item(165));
    public static final Item IRON_CHESTPLATE = register("iron_chestplate", new Item(240));
    public static final Item IRON_LEGGINGS = register("iron_leggings", new Item(225));
    public static final Item IRON_BOOTS = register("iron_boots", new Item(195));

    @SafeVarargs
    private static Item register(String name, Item item, TagKey<Item>... tags) {
        // Tags are bound here at class load, and each item gets only the tags listed. In the game,
        // tags come from data packs when they load, and more items carry them, such as iron_ore
        // and gold_ore in c:ores and oak_log in minecraft:logs.
        item.holder = BuiltInRegistries.ITEM.register(
                ResourceKey.create(Registries.ITEM, ResourceLocation.withDefaultNamespace(name)), item).bindTags(tags);
        return item;
    }
}
