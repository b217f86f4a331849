/*
 * Mod entry point that NeoForge constructs once at load, handing it the mod event bus. It
 * registers the common config, attaches deferred registries and data generation to the mod bus,
 * then subscribes enchantment, command and tick handlers on the global game bus.
 */
package com.sytatia.tonsofenchants;

import com.sytatia.tonsofenchants.config.Config;
import com.sytatia.tonsofenchants.datagen.DataGenerators;
import com.sytatia.tonsofenchants.enchantment.EnchantmentEvents;
import com.sytatia.tonsofenchants.enchantment.EnchantmentRegister;
import com.sytatia.tonsofenchants.loot.LootModifiers;
import com.sytatia.tonsofenchants.util.EventCommandRegister;
import com.sytatia.tonsofenchants.util.PU;
import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;

import org.slf4j.Logger;

@Mod(Main.MOD_ID)
public class Main {
    public static final String MOD_ID = "tonsofenchants";
    public static final Logger LOGGER = LogUtils.getLogger();


    public Main(IEventBus modEventBus, ModContainer modContainer) {
        // Reading COMMON_SPEC runs Config's static initializer, so the spec is fully built before
        // it is registered.
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.COMMON_SPEC);

        // LOCATION OF REGISTRIES


        EnchantmentRegister.DeferredEnchantmentRegister.register(modEventBus);
        // Deferred registers must join the mod bus here, during construction, or their entries
        // never get registered.
        LootModifiers.LOOT_MODIFIER_SERIALIZERS.register(modEventBus);
        DataGenerators.register(modEventBus);



        // Passing a class subscribes its static event-handler methods, so each enchantment handler
        // group needs its own registration.
        NeoForge.EVENT_BUS.register(EnchantmentEvents.NegativeEnchantmentEvents.class);
        NeoForge.EVENT_BUS.register(EnchantmentEvents.EnhancedEnchantmentEvents.class);
        NeoForge.EVENT_BUS.register(EnchantmentEvents.OtherEnchantmentEvents.class);
        NeoForge.EVENT_BUS.register(EnchantmentEvents.BowEnchantments.class);
        NeoForge.EVENT_BUS.addListener(EventCommandRegister::onCommandsRegister);
        NeoForge.EVENT_BUS.addListener(PU.TickScheduler::onLevelTickPre);


        	LOGGER.info("TonsOfEnchants initialised.");
    }
}
