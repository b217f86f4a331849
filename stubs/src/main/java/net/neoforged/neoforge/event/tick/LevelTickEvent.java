// Stand-in for NeoForge 21.1 (not served here): posted around each level tick.
package net.neoforged.neoforge.event.tick;

import net.minecraft.world.level.Level;
import net.neoforged.bus.api.Event;

public abstract class LevelTickEvent extends Event {
    private final Level level;

    protected LevelTickEvent(Level level) {
        this.level = level;
    }

    public Level getLevel() {
        return level;
    }

    /** Posted before the level ticks. */
    public static class Pre extends LevelTickEvent {
        public Pre(Level level) {
            super(level);
        }
    }
}
