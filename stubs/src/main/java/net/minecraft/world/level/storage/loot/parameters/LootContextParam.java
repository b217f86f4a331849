// Stand-in for Minecraft 1.21.1 (host not available here): names a value a loot roll may have.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.resources.ResourceLocation;

public record LootContextParam<T>(ResourceLocation name) {
}
