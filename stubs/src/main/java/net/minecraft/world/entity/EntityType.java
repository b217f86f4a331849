// Stand-in for Minecraft 1.21.1 (host not available here): a kind of entity, its size and how to make one.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.level.Level;

public record EntityType<T extends Entity>(EntityFactory<T> factory, double width, double height) {
    public static final EntityType<ArmorStand> ARMOR_STAND = new EntityType<>(ArmorStand::new, 0.5, 1.975);
    public static final EntityType<Entity> LIGHTNING_BOLT = new EntityType<>((type, level) -> new Entity(type, level) {
    }, 0.0, 0.0);
    public static final EntityType<Entity> PLAYER = new EntityType<>(null, 0.6, 1.8);
    public static final EntityType<Entity> ITEM = new EntityType<>(null, 0.25, 0.25);
    public static final EntityType<Entity> EXPERIENCE_ORB = new EntityType<>(null, 0.5, 0.5);
    public static final EntityType<Entity> ARROW = new EntityType<>(null, 0.5, 0.5);

    /** Makes an entity of this type at the bottom centre of the block and adds it to the level. */
    public T spawn(ServerLevel level, BlockPos pos, MobSpawnType reason) {
        T entity = factory.create(this, level);
        entity.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
        level.addFreshEntity(entity);
        return entity;
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }
}
