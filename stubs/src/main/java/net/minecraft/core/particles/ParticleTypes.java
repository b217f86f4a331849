// Stand-in for Minecraft 1.21.1 (host not available here): the particle kinds the mod sends.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final SimpleParticleType FLAME = new SimpleParticleType("flame");
    public static final SimpleParticleType SCULK_SOUL = new SimpleParticleType("sculk_soul");
    public static final SimpleParticleType SMOKE = new SimpleParticleType("smoke");
    public static final SimpleParticleType ITEM_SNOWBALL = new SimpleParticleType("item_snowball");
    public static final SimpleParticleType LANDING_OBSIDIAN_TEAR = new SimpleParticleType("landing_obsidian_tear");
}
