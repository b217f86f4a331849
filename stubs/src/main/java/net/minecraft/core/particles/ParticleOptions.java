// Stand-in for Minecraft 1.21.1 (host not available here): a particle kind sent to clients.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
