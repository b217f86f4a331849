// Stand-in for NeoForge 21.1 (not served here): posted when a projectile hits something.
package net.neoforged.neoforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.HitResult;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * Takes any Entity as the projectile, unlike NeoForge, which requires a Projectile.
 */
public class ProjectileImpactEvent extends Event implements ICancellableEvent {
    private final Entity projectile;
    private final HitResult ray;

    public ProjectileImpactEvent(Entity projectile, HitResult ray) {
        this.projectile = projectile;
        this.ray = ray;
    }

    public Entity getEntity() {
        return projectile;
    }

    public HitResult getRayTraceResult() {
        return ray;
    }
}
