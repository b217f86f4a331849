// Stand-in for Minecraft 1.21.1 (host not available here): the folder a data run writes into (the
// stand-in's providers write nothing, see DatapackBuiltinEntriesProvider).
package net.minecraft.data;

import java.nio.file.Path;

public class PackOutput {
    public PackOutput(Path outputFolder) {
    }
}
