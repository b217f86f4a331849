package com.sytatia.tonsofenchants;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.sytatia.tonsofenchants.util.PU;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Plays the host's part as the example does. NeoForge constructs the mod once, so it is loaded
 * once a test run; each Host is a fresh server with one level and one survival player standing on
 * the ground at (0.5, 64, 0.5), and the config file back at its defaults.
 */
final class Host {
    static IEventBus modBus;
    static ModContainer container;
    static Path configDir;

    final MinecraftServer server;
    final ServerLevel level;
    final ServerPlayer player;

    Host() {
        boot();
        resetConfig();
        server = new MinecraftServer();
        level = server.overworld();
        player = spawnPlayer(0.5, 64, 0.5);
        post(new RegisterCommandsEvent(server.getCommands().getDispatcher()));
    }

    static synchronized void boot() {
        if (container != null) return;
        try {
            configDir = Files.createTempDirectory("tonsofenchants-config");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        modBus = BusBuilder.builder().build();
        container = new ModContainer(Main.MOD_ID);
        new Main(modBus, container);
        modBus.post(new RegisterEvent(BuiltInRegistries.ENCHANTMENT_ENTITY_EFFECT_TYPE));
        modBus.post(new RegisterEvent(NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS));
        container.loadConfigs(configDir);
    }

    static Path configFile() {
        return configDir.resolve("tonsofenchants-common.toml");
    }

    /** Writes the switch into the config file, as a user edits it, and loads the file again. */
    static void setConfig(String section, String key, boolean value) {
        try (CommentedFileConfig config = CommentedFileConfig.builder(configFile(), TomlFormat.instance()).sync().build()) {
            config.load();
            config.set(List.of(section, key), value);
            config.save();
        }
        container.loadConfigs(configDir);
    }

    static void resetConfig() {
        try {
            Files.deleteIfExists(configFile());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        container.loadConfigs(configDir);
    }

    ServerPlayer spawnPlayer(double x, double y, double z) {
        ServerPlayer p = new ServerPlayer(level);
        p.setPos(x, y, z);
        p.setOnGround(true);
        level.addFreshEntity(p);
        return p;
    }

    Holder<Enchantment> enchantment(String name) {
        return PU.getEnchantmentFromRegistry(server.registryAccess(), name);
    }

    ItemStack enchanted(Item item, String enchantment, int level) {
        ItemStack stack = new ItemStack(item);
        stack.enchant(enchantment(enchantment), level);
        return stack;
    }

    static <T extends Event> T post(T event) {
        return NeoForge.EVENT_BUS.post(event);
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) server.tickServer();
    }

    /** Ticks at least once, until the last tick's player handlers saw a game time that is a multiple of the interval. */
    void tickThroughMultipleOf(long interval) {
        do server.tickServer();
        while (level.getGameTime() % interval != 0);
    }
}
