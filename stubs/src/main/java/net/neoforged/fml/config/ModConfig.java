// Stand-in for NeoForge 21.1 (not served here): a mod's config file <modid>-<type>.toml, read and
// written with night-config.
package net.neoforged.fml.config;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModConfig {
    private static final Map<String, ModConfig> LOADED = new ConcurrentHashMap<>();
    private final Type type;
    private final ModConfigSpec spec;
    private final ModContainer container;
    private Path fullPath;

    public ModConfig(Type type, ModConfigSpec spec, ModContainer container) {
        this.type = type;
        this.spec = spec;
        this.container = container;
    }

    public Type getType() {
        return type;
    }

    public String getModId() {
        return container.getModId();
    }

    public String getFileName() {
        return getModId() + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml";
    }

    public Path getFullPath() {
        return fullPath;
    }

    /** The configs loaded so far, one a file name. */
    public static Collection<ModConfig> loaded() {
        return LOADED.values();
    }

    /** Reads the file (created when missing), fills in defaults for missing entries, saves it and hands it to the spec. */
    public void load(Path configDir) {
        Path file = configDir.resolve(getFileName());
        try {
            Files.createDirectories(configDir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        try (CommentedFileConfig config = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().preserveInsertionOrder().build()) {
            config.load();
            spec.acceptConfig(config);
            config.save();
        }
        fullPath = file;
        LOADED.put(getFileName(), this);
    }

    public enum Type { COMMON, CLIENT, SERVER, STARTUP }
}
