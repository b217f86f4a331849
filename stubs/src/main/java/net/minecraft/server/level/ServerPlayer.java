// Stand-in for Minecraft 1.21.1 (host not available here): a connected player; it keeps the messages it is sent.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
    private final List<Component> messages = new ArrayList<>();

    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    @Override
    public boolean isCreative() {
        return gameMode.isCreative();
    }

    /** Overlay messages show on the action bar, the others in chat. */
    public void sendSystemMessage(Component message, boolean overlay) {
        messages.add(message);
    }

    public List<Component> getMessages() {
        return messages;
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this);
    }
}
