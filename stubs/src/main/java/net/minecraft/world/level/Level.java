// Stand-in for Minecraft 1.21.1 (host not available here): a level's blocks, entities, time, rules and explosions.
package net.minecraft.world.level;

import javax.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public abstract class Level {
    public final boolean isClientSide;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    private final GameRules gameRules = new GameRules();
    private final RandomSource random = RandomSource.create();
    protected long gameTime, dayTime;
    private int levelEventsSent, explosions;

    protected Level() {
        this(false);
    }

    /** True makes a client's copy of a level. */
    protected Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }

    public boolean isClientSide() {
        return isClientSide;
    }

    public abstract RegistryAccess registryAccess();

    public abstract RecipeManager getRecipeManager();

    public RandomSource getRandom() {
        return random;
    }

    public GameRules getGameRules() {
        return gameRules;
    }

    public long getGameTime() {
        return gameTime;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    /** Day is the first half of each 24000-tick day. */
    public boolean isDay() {
        // Goes by time alone here; in the game, isDay reads sky darkness, which rain and thunder
        // also raise, and is false in fixed-time dimensions.
        return dayTime % 24000L < 12000L;
    }

    /** True when no block stands anywhere above the position. */
    public boolean canSeeSky(BlockPos pos) {
        return blocks.keySet().stream().noneMatch(p -> p.getX() == pos.getX() && p.getZ() == pos.getZ() && p.getY() > pos.getY());
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        if (state.isAir()) blocks.remove(pos);
        else blocks.put(pos, state);
        return true;
    }

    public boolean destroyBlock(BlockPos pos, boolean drop) {
        return destroyBlock(pos, drop, null);
    }

    /** Removes the block, and with drop set spawns its loot, the breaker's main-hand item as the tool. */
    public boolean destroyBlock(BlockPos pos, boolean drop, @Nullable Entity breaker) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) return false;
        levelEvent(2001, pos, Block.getId(state));
        setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
        // The breaker's main-hand item is the tool here; the game's destroyBlock passes an empty
        // stack as the tool.
        if (drop) dropResources(state, pos, breaker instanceof Player player ? player.getMainHandItem() : null);
        return true;
    }

    protected abstract void dropResources(BlockState state, BlockPos pos, @Nullable ItemStack tool);

    /** Plays a world event, such as 2001 (block broken), to the players. */
    public void levelEvent(int type, BlockPos pos, int data) {
        // Only counted here; the game sends it to players.
        levelEventsSent++;
    }

    public int getLevelEventsSent() {
        return levelEventsSent;
    }

    public boolean addFreshEntity(Entity entity) {
        return entities.add(entity);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        return entities.stream().filter(e -> !e.isRemoved() && type.isInstance(e) && box.intersects(e.getBoundingBox()))
                .map(type::cast).filter(filter).toList();
    }

    public void explode(@Nullable Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        explode(source, x, y, z, radius, false, interaction);
    }

    /** Any interaction but NONE removes every breakable, non-fluid block within the radius; no fire is placed. */
    public void explode(@Nullable Entity source, double x, double y, double z, float radius, boolean fire,
                        ExplosionInteraction interaction) {
        explosions++;
        if (interaction == ExplosionInteraction.NONE) return;
        // Blast resistance, item drops and harm to entities are left out here. In the game, blast
        // rays weaken through blocks, so hard blocks shield those behind them.
        int r = (int) Math.ceil(radius);
        BlockPos centre = BlockPos.containing(x, y, z);
        for (BlockPos pos : BlockPos.betweenClosed(centre.offset(-r, -r, -r), centre.offset(r, r, r))) {
            double dx = pos.getX() + 0.5 - x, dy = pos.getY() + 0.5 - y, dz = pos.getZ() + 0.5 - z;
            BlockState state = getBlockState(pos);
            if (dx * dx + dy * dy + dz * dz <= radius * radius && state.getBlock().defaultDestroyTime() >= 0
                    && state.getFluidState().isEmpty())
                setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
        }
    }

    /** How many explosions went off, whatever they broke. */
    public int getExplosions() {
        return explosions;
    }

    public enum ExplosionInteraction { NONE, TNT }
}
