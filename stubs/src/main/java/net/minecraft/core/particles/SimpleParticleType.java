// Stand-in for Minecraft 1.21.1 (host not available here): a particle kind with no options.
package net.minecraft.core.particles;

public record SimpleParticleType(String name) implements ParticleOptions {
}
