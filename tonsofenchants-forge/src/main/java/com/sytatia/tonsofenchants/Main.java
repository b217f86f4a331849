/*
 * Mod entry point that Forge constructs once at load time. It takes the mod event bus, hooks the
 * enchantment and loot-modifier registries onto it, registers the common config file and reads it
 * from the config directory, and then subscribes the instance to the game-wide event bus.
 */
package com.sytatia.tonsofenchants;

import com.sytatia.tonsofenchants.config.Config;
import com.sytatia.tonsofenchants.config.EnableEnchantments;
import com.sytatia.tonsofenchants.enchantments.EnchantmentRegister;
import com.sytatia.tonsofenchants.loot.LootModifiers;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(Main.MOD_ID)
@Mod.EventBusSubscriber(modid = Main.MOD_ID, bus=Mod.EventBusSubscriber.Bus.MOD)
public class Main {
    public static final Logger LOGGER = LogManager.getLogger();
    public static final String MOD_ID = "tonsofenchants"; // Modid

    public static EnableEnchantments config = null; // References class object for config

    public Main() {
        // The registries below are attached to this mod-specific bus, not to the game-wide
        // MinecraftForge.EVENT_BUS used further down.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        EnchantmentRegister.ENCHANTMENTS.register(modEventBus);

        // The file name here and the one resolved on the next line must stay identical, or Forge
        // would manage one file while loadConfig reads another.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.COMMON, "TonsOfEnchants-GlobalConfig.toml");
        Config.loadConfig(Config.COMMON, FMLPaths.CONFIGDIR.get().resolve("TonsOfEnchants-GlobalConfig.toml").toString());

        // Register ourselves for server and other game events we are interested in.
        MinecraftForge.EVENT_BUS.register(this);

        // Uses the same mod bus as the enchantment registry above.
        LootModifiers.LOOT_MODIFIER_SERIALIZERS.register(
                modEventBus);
    }



}
