// Stand-in for Minecraft 1.21.1 (host not available here): a player's game mode and how it breaks blocks.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.BlockEvent;

public class ServerPlayerGameMode {
    private final ServerPlayer player;
    private GameType gameMode = GameType.SURVIVAL;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
    }

    public void changeGameModeForPlayer(GameType gameMode) {
        this.gameMode = gameMode;
    }

    public boolean isCreative() {
        return gameMode == GameType.CREATIVE;
    }

    public boolean isSurvival() {
        return gameMode == GameType.SURVIVAL;
    }

    /**
     * Posts BlockEvent.BreakEvent while the block still stands; unless it is cancelled, removes the
     * block (if a handler has not already) and, outside creative, drops its loot for the held tool.
     */
    public boolean destroyBlock(BlockPos pos) {
        BlockState state = player.level().getBlockState(pos);
        if (state.isAir()) return false;
        if (NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(pos, player)).isCanceled()) return false;
        return player.level().destroyBlock(pos, !isCreative(), player);
    }
}
