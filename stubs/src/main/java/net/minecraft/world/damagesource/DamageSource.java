// Stand-in for Minecraft 1.21.1 (host not available here): what dealt damage, directly and in the end.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;

public record DamageSource(String type, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
    @Nullable
    public Entity getDirectEntity() {
        return directEntity;
    }

    @Nullable
    public Entity getEntity() {
        return causingEntity;
    }
}
