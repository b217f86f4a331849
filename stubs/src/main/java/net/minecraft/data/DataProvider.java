// Stand-in for Minecraft 1.21.1 (host not available here): one producer of generated data.
package net.minecraft.data;

import java.util.concurrent.CompletableFuture;

public interface DataProvider {
    CompletableFuture<?> run();

    String getName();
}
