// Stand-in for Minecraft 1.21.1 (host not available here): the one stack a furnace smelts.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

public record SingleRecipeInput(ItemStack item) {
}
