// Stand-in for Minecraft 1.21.1 (host not available here): the game's smelting recipes for the items
// of the stand-in world.
package net.minecraft.world.item.crafting;

import java.util.List;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class RecipeManager {
    private final List<RecipeHolder<SmeltingRecipe>> smelting = List.of(
            smelt("iron_ingot", Items.RAW_IRON, Items.IRON_INGOT),
            smelt("iron_ingot_from_iron_ore", Items.IRON_ORE, Items.IRON_INGOT),
            smelt("gold_ingot", Items.RAW_GOLD, Items.GOLD_INGOT),
            smelt("gold_ingot_from_gold_ore", Items.GOLD_ORE, Items.GOLD_INGOT),
            smelt("stone", Items.COBBLESTONE, Items.STONE),
            smelt("glass", Items.SAND, Items.GLASS),
            smelt("charcoal", Items.OAK_LOG, Items.CHARCOAL));

    private static RecipeHolder<SmeltingRecipe> smelt(String id, Item ingredient, Item result) {
        return new RecipeHolder<>(ResourceLocation.withDefaultNamespace(id), new SmeltingRecipe(ingredient, new ItemStack(result)));
    }

    /** The first recipe of the type that matches the input (smelting is the one type here). */
    @SuppressWarnings("unchecked")
    public <I, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, I input, Level level) {
        return smelting.stream().filter(r -> r.value().matches((SingleRecipeInput) input, level))
                .map(r -> (RecipeHolder<T>) (RecipeHolder<?>) r).findFirst();
    }
}
