// Stand-in for Minecraft 1.21.1 (host not available here): the values of one registry by id.
// A data registry loads each entry on first look-up from data/<namespace>/<registry>/<path>.json.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Stream;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder.Reference<T>> entries = new LinkedHashMap<>();
    private final Function<ResourceLocation, T> loader;

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this(key, location -> null);
    }

    /** The loader gives the value for an id not yet registered, or null when there is none. */
    public Registry(ResourceKey<? extends Registry<T>> key, Function<ResourceLocation, T> loader) {
        this.key = key;
        this.loader = loader;
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    public synchronized Holder.Reference<T> register(ResourceKey<T> id, T value) {
        if (entries.containsKey(id.location()))
            throw new IllegalStateException("Duplicate registration " + id.location() + " in " + key.location());
        Holder.Reference<T> holder = new Holder.Reference<>(id, value);
        entries.put(id.location(), holder);
        return holder;
    }

    public synchronized Holder.Reference<T> getHolderOrThrow(ResourceKey<T> id) {
        Holder.Reference<T> holder = entries.get(id.location());
        if (holder == null) {
            T loaded = loader.apply(id.location());
            if (loaded == null) throw new IllegalStateException("Missing key in " + key.location() + ": " + id.location());
            holder = register(id, loaded);
        }
        return holder;
    }

    public synchronized Stream<T> stream() {
        return entries.values().stream().map(Holder.Reference::value).toList().stream();
    }
}
