// Stand-in for NeoForge 21.1 (not served here): one loaded mod and the configs it registered.
package net.neoforged.fml;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    private final String modId;
    private final List<ModConfig> configs = new ArrayList<>();

    public ModContainer(String modId) {
        this.modId = modId;
    }

    public String getModId() {
        return modId;
    }

    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        configs.add(new ModConfig(type, spec, this));
    }

    /** Loads each registered config from the folder, as the loader does at start and on each reload. */
    public void loadConfigs(Path configDir) {
        configs.forEach(config -> config.load(configDir));
    }
}
