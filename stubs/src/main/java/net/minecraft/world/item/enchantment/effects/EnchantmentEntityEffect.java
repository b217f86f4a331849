// Stand-in for Minecraft 1.21.1 (host not available here): the type of an enchantment's effect on an entity.
package net.minecraft.world.item.enchantment.effects;

public interface EnchantmentEntityEffect {
}
