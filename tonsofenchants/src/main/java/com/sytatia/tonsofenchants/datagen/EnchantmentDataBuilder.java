/*
 * Generates datapack registry files by handing BUILDER to NeoForge's
 * DatapackBuiltinEntriesProvider, which serializes whatever the builder's callbacks add. BUILDER
 * sends the enchantment registry through EnchantmentRegister.bootstrap.
 */
package com.sytatia.tonsofenchants.datagen;

import com.sytatia.tonsofenchants.enchantment.EnchantmentRegister;

import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.common.data.DatapackBuiltinEntriesProvider;

public class EnchantmentDataBuilder extends DatapackBuiltinEntriesProvider {

	public static final RegistrySetBuilder BUILDER = new RegistrySetBuilder()
			.add(Registries.ENCHANTMENT, EnchantmentRegister::bootstrap);

	public EnchantmentDataBuilder(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
		// The namespace set limits the written entries to those under "tonsofenchants".
		super(output, registries, BUILDER, Set.of("tonsofenchants"));
	}
}
