// Stand-in for Minecraft 1.21.1 (host not available here): runs the data providers added to it.
package net.minecraft.data;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class DataGenerator {
    private final PackOutput packOutput;
    private final List<DataProvider> providers = new ArrayList<>();

    public DataGenerator(Path outputFolder) {
        this.packOutput = new PackOutput(outputFolder);
    }

    public PackOutput getPackOutput() {
        return packOutput;
    }

    /** Adds the provider to the run only when run is true; returns it either way. */
    public <T extends DataProvider> T addProvider(boolean run, T provider) {
        if (run) providers.add(provider);
        return provider;
    }

    /** Runs every added provider to completion and returns their names. */
    public List<String> run() {
        List<String> names = new ArrayList<>();
        for (DataProvider provider : providers) {
            provider.run().join();
            names.add(provider.getName());
        }
        return names;
    }
}
