/*
 * Hooks data generation into the mod event bus. register adds gatherData as a listener, and when
 * GatherDataEvent fires gatherData adds an EnchantmentDataBuilder that writes to the generator's
 * pack output using the event's registry lookup.
 */
package com.sytatia.tonsofenchants.datagen;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.data.event.GatherDataEvent;

import org.jetbrains.annotations.NotNull;

public class DataGenerators {

	public static void register(IEventBus modEventBus) {
		modEventBus.addListener(DataGenerators::gatherData);
	}

	private static void gatherData(@NotNull GatherDataEvent event) {
		DataGenerator gen = event.getGenerator();
		PackOutput output = gen.getPackOutput();

		CompletableFuture<HolderLookup.Provider> lookupProvider = event.getLookupProvider();

		// The provider is added only when the run includes server data, which is where datapack
		// registry entries are produced.
		gen.addProvider(event.includeServer(), new EnchantmentDataBuilder(output,lookupProvider));
	}
}
