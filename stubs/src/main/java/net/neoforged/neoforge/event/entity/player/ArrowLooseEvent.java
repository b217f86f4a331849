// Stand-in for NeoForge 21.1 (not served here): posted when a player lets an arrow go, before it is spawned.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ArrowLooseEvent extends PlayerEvent {
    private final ItemStack bow;
    private final Level level;

    public ArrowLooseEvent(Player player, ItemStack bow, Level level) {
        super(player);
        this.bow = bow;
        this.level = level;
    }

    public ItemStack getBow() {
        return bow;
    }

    public Level getLevel() {
        return level;
    }
}
