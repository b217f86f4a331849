// Stand-in for Minecraft 1.21.1 (host not available here): what a registry bootstrap may look up.
package net.minecraft.data.worldgen;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

public class BootstrapContext<T> {
    private final HolderLookup.Provider lookup;

    public BootstrapContext(HolderLookup.Provider lookup) {
        this.lookup = lookup;
    }

    public <S> Registry<S> lookup(ResourceKey<? extends Registry<? extends S>> registryKey) {
        return lookup.lookupOrThrow(registryKey);
    }
}
