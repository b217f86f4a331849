/*
 * Runs /cleargrounditems and /config through the server's command dispatcher as the host player,
 * then checks the return value, the last chat message and which item entities survive. The three
 * switches in the command's config section are set per test; the messages show commands_enabled is
 * checked first, then the switch for the player's game mode, with a refusal of its own for a
 * spectator.
 */
package com.sytatia.tonsofenchants;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import org.junit.jupiter.api.Test;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;

/** /cleargrounditems, its three switches and messages, and NeoForge's /config. */
class ClearGroundItemsTest {
    /**
     * The config section that holds the command's three switches.
     */
    private static final String SECTION = "Commands - /cleargrounditems";
    private final Host host = new Host();

    private ItemEntity drop(double x, double y, double z, int count) {
        ItemEntity item = new ItemEntity(host.level, x, y, z, new ItemStack(Items.COBBLESTONE, count));
        host.level.addFreshEntity(item);
        return item;
    }

    /**
     * Returns the dispatcher's result, which the tests read as the number of item entities
     * cleared.
     */
    private int run() throws CommandSyntaxException {
        return host.server.getCommands().getDispatcher().execute("cleargrounditems", host.player.createCommandSourceStack());
    }

    /**
     * The most recent chat message the player received, as plain text.
     */
    private String told() {
        return host.player.getMessages().get(host.player.getMessages().size() - 1).getString();
    }

    @Test
    void clearsTheItemsInItsBoxAndCountsThem() throws CommandSyntaxException {
        Host.setConfig(SECTION, "commands_enabled", true);
        Host.setConfig(SECTION, "commands_in_survival", true);
        // near and far lie inside the cleared region; deep at y = −200 does not.
        ItemEntity near = drop(10, 64, 10, 5), far = drop(900, 80, -900, 7), deep = drop(0, -200, 0, 1);

        assertEquals(2, run());
        // Two entities holding 5 + 7 = 12 items.
        assertEquals("Cleared 2 item entities (12 items total).", told());
        assertFalse(near.isAlive());
        assertFalse(far.isAlive());
        assertTrue(deep.isAlive());

        // With deep gone, no item is left for the command to find.
        deep.discard();
        assertEquals(0, run());
        assertEquals("No ground items found.", told());
    }

    @Test
    void eachSwitchRefusesWithItsOwnMessage() throws CommandSyntaxException {
        ItemEntity item = drop(3, 64, 3, 1);
        // With no switch on, the command refuses outright.
        run();
        assertEquals("That command has been completely disabled.", told());

        Host.setConfig(SECTION, "commands_enabled", true);
        run();
        assertEquals("That command has been disabled in survival mode.", told());

        host.player.gameMode.changeGameModeForPlayer(GameType.CREATIVE);
        Host.setConfig(SECTION, "commands_in_survival", true);
        // Survival is allowed but creative is not, so a creative player is refused with a result
        // of 0.
        assertEquals(0, run());
        assertEquals("That command has been disabled in creative mode.", told());

        host.player.gameMode.changeGameModeForPlayer(GameType.SPECTATOR);
        Host.setConfig(SECTION, "commands_in_creative", true);
        assertEquals(0, run());
        assertEquals("That command is not available in your current game mode.", told());
        // None of the refusals cleared the item.
        assertTrue(item.isAlive());

        host.player.gameMode.changeGameModeForPlayer(GameType.CREATIVE);
        // Creative with its switch on: the one item is cleared.
        assertEquals(1, run());
        // commands_enabled off overrides the game-mode switches that are still on.
        Host.setConfig(SECTION, "commands_enabled", false);
        drop(3, 64, 3, 1);
        assertEquals(0, run());
        assertEquals("That command has been completely disabled.", told());
    }

    @Test
    void configCommandTellsWhereTheFileIs() throws CommandSyntaxException {
        host.server.getCommands().getDispatcher().execute("config", host.player.createCommandSourceStack());
        // Only the end of the message is compared, against the config file's absolute path.
        assertTrue(told().endsWith(Host.configFile().toAbsolutePath().toString()), told());
    }
}
