// Stand-in for Minecraft 1.21.1 (host not available here): the server's level: ticks, particles, ray
// traces and block loot run through the global loot modifiers.
package net.minecraft.server.level;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import javax.annotation.Nullable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final Map<ParticleOptions, Integer> particlesSent = new HashMap<>();

    public ServerLevel(MinecraftServer server) {
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    @Override
    public RegistryAccess registryAccess() {
        return server.registryAccess();
    }

    @Override
    public RecipeManager getRecipeManager() {
        return server.getRecipeManager();
    }

    public List<Player> players() {
        return entities.stream().filter(e -> e instanceof Player && !e.isRemoved()).map(e -> (Player) e).toList();
    }

    /** Sends the particles to every player (a count of 0 is one particle) and returns how many players got them. */
    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count,
                                                         double xDist, double yDist, double zDist, double speed) {
        particlesSent.merge(type, Math.max(count, 1), Integer::sum);
        // This stub counts every live player at any distance. Minecraft only reaches players
        // within 32 blocks of the point and counts those.
        return players().size();
    }

    public int getParticlesSent(ParticleOptions type) {
        return particlesSent.getOrDefault(type, 0);
    }

    /** The first block with a collision shape on the segment, in steps of 1/20 block, or a miss at its end. */
    public BlockHitResult clip(ClipContext context) {
        Vec3 step = context.to().subtract(context.from());
        int steps = (int) Math.ceil(step.length() * 20);
        for (int i = 0; i <= steps; i++) {
            Vec3 point = context.from().add(step.scale(steps == 0 ? 0 : (double) i / steps));
            // This stub samples points and checks only whether a block has collision. Minecraft
            // walks every block the segment crosses against its exact shape, so thin shapes can be
            // missed here.
            if (getBlockState(BlockPos.containing(point.x, point.y, point.z)).getBlock().hasCollision()) return new BlockHitResult(point);
        }
        return BlockHitResult.miss(context.to());
    }

    @Override
    protected void dropResources(BlockState state, BlockPos pos, @Nullable ItemStack tool) {
        ObjectArrayList<ItemStack> loot = new ObjectArrayList<>();
        // In this stub the loot is at most one item of the block's drop. Minecraft first rolls the
        // block's loot table, with more parameters than the tool.
        if (state.getBlock().getDrop() != null) loot.add(new ItemStack(state.getBlock().getDrop()));
        Map<LootContextParam<?>, Object> params = new HashMap<>();
        if (tool != null) params.put(LootContextParams.TOOL, tool);
        LootContext context = new LootContext(this, params);
        for (IGlobalLootModifier modifier : server.getLootModifierManager().getAllLootMods())
            loot = modifier.apply(loot, context);
        for (ItemStack stack : loot)
            if (!stack.isEmpty()) addFreshEntity(new ItemEntity(this, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, stack));
    }

    /** Posts LevelTickEvent.Pre, advances the time, then ticks every entity (players post their own tick events). */
    public void tick() {
        NeoForge.EVENT_BUS.post(new LevelTickEvent.Pre(this));
        gameTime++;
        dayTime++;
        for (Entity entity : List.copyOf(entities))
            if (!entity.isRemoved()) entity.tick();
        entities.removeIf(Entity::isRemoved);
    }
}
