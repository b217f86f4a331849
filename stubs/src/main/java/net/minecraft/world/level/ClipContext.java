// Stand-in for Minecraft 1.21.1 (host not available here): a ray segment and what stops it.
package net.minecraft.world.level;

import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;

public record ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, CollisionContext collisionContext) {
    /** COLLIDER: the ray stops at blocks that have a collision shape. */
    public enum Block { COLLIDER }

    /** NONE: the ray passes through fluids. */
    public enum Fluid { NONE }
}
