// Stand-in for NeoForge 21.1 (not served here): a data provider that runs registry bootstraps
// against the lookup it is given. The stand-in's BootstrapContext offers lookup only, so a
// bootstrap registers no entries and the provider writes no files.
package net.neoforged.neoforge.common.data;

import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;

public class DatapackBuiltinEntriesProvider implements DataProvider {
    private final CompletableFuture<HolderLookup.Provider> registries;
    private final RegistrySetBuilder builder;
    private final Set<String> modIds;

    public DatapackBuiltinEntriesProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries,
                                          RegistrySetBuilder builder, Set<String> modIds) {
        this.registries = registries;
        this.builder = builder;
        this.modIds = modIds;
    }

    @Override
    public CompletableFuture<?> run() {
        return registries.thenAccept(lookup -> builder.entries().forEach(entry -> entry.run(lookup)));
    }

    @Override
    public String getName() {
        return "Registries " + modIds;
    }
}
