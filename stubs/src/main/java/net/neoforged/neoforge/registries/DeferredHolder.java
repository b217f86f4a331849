// Stand-in for NeoForge 21.1 (not served here): a registry entry that is bound once its registry fills.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    private final ResourceKey<R> key;
    private Holder<R> holder;

    DeferredHolder(ResourceKey<R> key) {
        this.key = key;
    }

    /**
     * Only DeferredRegister binds a holder in this stub; NeoForge's holder can also look itself up
     * in its registry.
     */
    void bind(Holder<R> registered) {
        holder = registered;
    }

    public ResourceKey<R> getKey() {
        return key;
    }

    @Override
    public R value() {
        if (holder == null) throw new NullPointerException("Trying to access unbound value: " + key.location());
        return holder.value();
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        return (T) value();
    }

    @Override
    public boolean is(TagKey<R> tag) {
        return holder != null && holder.is(tag);
    }
}
