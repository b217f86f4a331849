// Stand-in for Minecraft 1.21.1 (host not available here): a server with one level, its registries,
// recipes, commands, loot modifiers and a task queue run at the start of each tick.
package net.minecraft.server;

import java.util.Queue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import net.minecraft.commands.Commands;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.common.loot.LootModifierManager;

public class MinecraftServer implements Executor {
    static {
        Blocks.AIR.hashCode(); // the built-in registries fill when the blocks and items load
    }

    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final RegistryAccess registryAccess =
            new RegistryAccess(BuiltInRegistries.ITEM, new Registry<>(Registries.ENCHANTMENT, Enchantment::load));
    private final RecipeManager recipeManager = new RecipeManager();
    private final Commands commands = new Commands();
    private final LootModifierManager lootModifierManager = new LootModifierManager();
    private final ServerLevel overworld = new ServerLevel(this);

    /** Starting the server loads the global loot modifiers, so the mod's codecs must be registered first. */
    public MinecraftServer() {
        lootModifierManager.load();
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public RecipeManager getRecipeManager() {
        return recipeManager;
    }

    public Commands getCommands() {
        return commands;
    }

    public LootModifierManager getLootModifierManager() {
        return lootModifierManager;
    }

    /** Queues the task for the start of the next tick. */
    @Override
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public CompletableFuture<Void> submitAsync(Runnable task) {
        return CompletableFuture.runAsync(task, this);
    }

    /** Runs the tasks queued before this tick, then ticks the level. */
    public void tickServer() {
        for (int queued = tasks.size(); queued > 0; queued--) tasks.poll().run();
        overworld.tick();
    }
}
