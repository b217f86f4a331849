// Stand-in for Minecraft 1.21.1 (host not available here): a kind of status effect.
package net.minecraft.world.effect;

public record MobEffect(String name) {
}
