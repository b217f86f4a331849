package com.sytatia.tonsofenchants;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataGenerator;
import net.neoforged.neoforge.data.event.GatherDataEvent;

/** A data run posts GatherDataEvent on the mod bus; server data gets the mod's enchantment provider. */
class DataGenerationTest {
    @TempDir
    Path out;

    private DataGenerator gather(boolean includeServer, HolderLookup.Provider lookup) {
        Host.boot();
        DataGenerator generator = new DataGenerator(out);
        Host.modBus.post(new GatherDataEvent(generator, CompletableFuture.completedFuture(lookup), includeServer));
        return generator;
    }

    @Test
    void serverDataRunsTheEnchantmentBootstrapAgainstTheLookup() {
        assertEquals(List.of("Registries [tonsofenchants]"), gather(true, new RegistryAccess(BuiltInRegistries.ITEM)).run());
        // The bootstrap looks up the item registry, so a lookup without it fails the run.
        assertThrows(CompletionException.class, gather(true, new RegistryAccess())::run);
        assertEquals(List.of(), gather(false, new RegistryAccess(BuiltInRegistries.ITEM)).run());
    }
}
