// Stand-in for Minecraft 1.21.1 (host not available here): a registered value and its tags.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

import java.util.HashSet;
import java.util.Set;

public interface Holder<T> {
    T value();

    boolean is(TagKey<T> tag);

    static <T> Holder<T> direct(T value) {
        return new Direct<>(value);
    }

    record Direct<T>(T value) implements Holder<T> {
        @Override
        public boolean is(TagKey<T> tag) {
            return false;
        }
    }

    class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private final T value;
        private final Set<TagKey<T>> tags = new HashSet<>();

        public Reference(ResourceKey<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        public ResourceKey<T> key() {
            return key;
        }

        @Override
        public T value() {
            return value;
        }

        @Override
        public boolean is(TagKey<T> tag) {
            return tags.contains(tag);
        }

        /** Puts this holder in the given tags, as the game's tag data does. */
        @SafeVarargs
        public final Reference<T> bindTags(TagKey<T>... tagKeys) {
            // This adds to any tags already bound, whereas Minecraft's bindTags replaces the whole
            // tag set.
            tags.addAll(Set.of(tagKeys));
            return this;
        }

        @Override
        public String toString() {
            return "Reference{" + key.location() + "}";
        }
    }
}
