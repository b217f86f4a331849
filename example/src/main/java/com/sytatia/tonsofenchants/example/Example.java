/*
 * Boots the mod outside a running game and runs two of its commands. The mod is built on its own
 * bus, and the registry events are posted to that bus. The config is then read, and only after
 * that is the server created, because the server's constructor loads the global loot modifiers.
 * Commands are registered through the global NeoForge bus instead. A player then runs both
 * commands, and their replies are printed.
 */
package com.sytatia.tonsofenchants.example;

import com.mojang.brigadier.CommandDispatcher;
import com.sytatia.tonsofenchants.Main;

import java.nio.file.Path;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Does the host's part on the stand-in: loads the mod as NeoForge does, starts a server with one
 * player and runs /cleargrounditems and /config as that player. The config file is
 * run/config/tonsofenchants-common.toml (or the folder given as the first argument).
 */
public class Example {
    public static void main(String[] args) throws Exception {
        Path configDir = Path.of(args.length > 0 ? args[0] : "run/config");

        IEventBus modBus = BusBuilder.builder().build();
        ModContainer container = new ModContainer(Main.MOD_ID);
        new Main(modBus, container);
        // Both registry events must come before new MinecraftServer(), whose constructor loads the
        // global loot modifiers and needs their serializers registered.
        modBus.post(new RegisterEvent(BuiltInRegistries.ENCHANTMENT_ENTITY_EFFECT_TYPE));
        modBus.post(new RegisterEvent(NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS));
        container.loadConfigs(configDir);

        MinecraftServer server = new MinecraftServer();
        ServerLevel level = server.overworld();
        ServerPlayer player = new ServerPlayer(level);
        player.setPos(0, 64, 0);
        level.addFreshEntity(player);
        CommandDispatcher<CommandSourceStack> dispatcher = server.getCommands().getDispatcher();
        // Until this post the dispatcher knows no commands, so the execute calls below would throw
        // CommandSyntaxException for an unknown command.
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));

        // Three cobblestone stacks of 10, 20 and 30 items land at x = 3, 6 and 9, two blocks north
        // of the player, so /cleargrounditems has items to remove.
        for (int i = 1; i <= 3; i++)
            level.addFreshEntity(new ItemEntity(level, i * 3, 64, -2, new ItemStack(Items.COBBLESTONE, i * 10)));

        int cleared = dispatcher.execute("cleargrounditems", player.createCommandSourceStack());
        dispatcher.execute("config", player.createCommandSourceStack());
        // Replies sent through sendSuccess are stored on the player, so they print here after both
        // commands have run.
        player.getMessages().forEach(message -> System.out.println("[to player] " + message.getString()));
        System.out.println("/cleargrounditems returned " + cleared);
    }
}
