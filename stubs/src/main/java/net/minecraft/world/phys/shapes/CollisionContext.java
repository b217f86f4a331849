// Stand-in for Minecraft 1.21.1 (host not available here): whose collision a ray is traced for.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
    /** Collision for no particular entity. */
    static CollisionContext empty() {
        return new CollisionContext() {
        };
    }
}
