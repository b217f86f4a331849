// Stand-in for Minecraft 1.21.1 (host not available here): an arrow and who shot it.
package net.minecraft.world.entity.projectile;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Arrow extends Entity {
    private final Entity owner;

    /** An arrow leaving the shooter at eye height. */
    public Arrow(Level level, LivingEntity owner) {
        super(EntityType.ARROW, level);
        this.owner = owner;
        setPos(owner.getX(), owner.getY() + 1.52, owner.getZ());
    }

    @Nullable
    public Entity getOwner() {
        return owner;
    }
}
