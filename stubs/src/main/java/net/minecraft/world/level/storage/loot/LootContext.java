// Stand-in for Minecraft 1.21.1 (host not available here): what a loot roll knows (level, random, tool).
package net.minecraft.world.level.storage.loot;

import javax.annotation.Nullable;

import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;

public class LootContext {
    private final ServerLevel level;
    private final Map<LootContextParam<?>, Object> params;

    public LootContext(ServerLevel level, Map<LootContextParam<?>, Object> params) {
        this.level = level;
        this.params = Map.copyOf(params);
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T getParamOrNull(LootContextParam<T> param) {
        return (T) params.get(param);
    }

    public RandomSource getRandom() {
        // Uses the level's random here; in the game a loot roll has its own, seedable random.
        return level.getRandom();
    }

    public ServerLevel getLevel() {
        return level;
    }
}
