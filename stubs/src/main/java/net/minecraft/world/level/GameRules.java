// Stand-in for Minecraft 1.21.1 (host not available here): a level's game rules.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public class GameRules {
    public static final Key<BooleanValue> RULE_KEEPINVENTORY = new Key<>(() -> new BooleanValue(false));
    private final Map<Key<?>, Object> rules = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T getRule(Key<T> key) {
        return (T) rules.computeIfAbsent(key, k -> k.defaultValue.get());
    }

    public static final class Key<T> {
        private final Supplier<T> defaultValue;

        private Key(Supplier<T> defaultValue) {
            this.defaultValue = defaultValue;
        }
    }

    public static class BooleanValue {
        private boolean value;

        BooleanValue(boolean value) {
            this.value = value;
        }

        public boolean get() {
            return value;
        }

        /**
         * The server is ignored here; in the game, set also runs the rule's change callback with
         * it.
         */
        public void set(boolean value, MinecraftServer server) {
            this.value = value;
        }
    }
}
