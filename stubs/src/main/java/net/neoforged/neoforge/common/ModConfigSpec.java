// Stand-in for NeoForge 21.1 (not served here): config entries by section path, with defaults, read
// from the loaded night-config file.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class ModConfigSpec {
    private final List<ConfigValue<?>> values;
    private CommentedConfig config;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = List.copyOf(values);
        this.values.forEach(value -> value.spec = this);
    }

    /** Takes a loaded config, first putting the default in every entry that is missing or of the wrong type. */
    public void acceptConfig(CommentedConfig config) {
        // Only entries that are missing or of the wrong type are corrected here; keys that the
        // spec does not define stay in the file, whereas NeoForge's spec removes them when it
        // corrects a config.
        for (ConfigValue<?> value : values) {
            Object current = config.get(value.path);
            if (!value.defaultValue.getClass().isInstance(current)) config.set(value.path, value.defaultValue);
        }
        this.config = config;
    }

    public static class Builder {
        private final List<String> currentPath = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();

        public Builder push(String path) {
            currentPath.add(path);
            return this;
        }

        public Builder pop() {
            currentPath.remove(currentPath.size() - 1);
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            List<String> fullPath = new ArrayList<>(currentPath);
            fullPath.add(path);
            if (values.stream().anyMatch(value -> value.path.equals(fullPath)))
                throw new IllegalArgumentException("Config value already defined: " + fullPath);
            BooleanValue value = new BooleanValue(fullPath, defaultValue);
            values.add(value);
            return value;
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(values);
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final List<String> path;
        private final T defaultValue;
        private ModConfigSpec spec;

        ConfigValue(List<String> path, T defaultValue) {
            this.path = List.copyOf(path);
            this.defaultValue = defaultValue;
        }

        @Override
        public T get() {
            if (spec == null || spec.config == null)
                throw new IllegalStateException("Cannot get config value before config is loaded.");
            // This reads the loaded config on every call, whereas NeoForge caches the value after
            // the first read.
            return spec.config.get(path);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean defaultValue) {
            super(path, defaultValue);
        }
    }
}
