/*
 * Adds two commands to the dispatcher when RegisterCommandsEvent fires: NeoForge's config command
 * and "cleargrounditems", which kills the dropped item entities found near the executing player.
 * ClearGroundItems.execute first checks config switches for the command as a whole and for the
 * player's game mode. It then counts and removes item entities and reports the totals to the
 * player as an overlay message.
 */
package com.sytatia.tonsofenchants.util;

import com.sytatia.tonsofenchants.config.EnableEnchantments;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.server.command.ConfigCommand;

public class EventCommandRegister {

    /**
     * Both registrations use the event's dispatcher, so they only take effect when this method is
     * called for that event.
     */
    public static void onCommandsRegister(RegisterCommandsEvent event) {
        ClearGroundItems.register(event.getDispatcher());
        ConfigCommand.register(event.getDispatcher());
    }


    private static class ClearGroundItems {
        static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
            //ItemEntity clearing command
            dispatcher.register(Commands.literal("cleargrounditems").executes(context -> execute(context.getSource())));
        }

        /**
         * getPlayerOrException throws CommandSyntaxException when the source is not a player, such
         * as the server console. The return value is the number of entities removed, and 0 when
         * the command is denied or nothing was found.
         */
        private static int execute(CommandSourceStack source) throws CommandSyntaxException {
            //get the executing player
            ServerPlayer player = source.getPlayerOrException();

            if (!canUseCommand(player)) {
                player.sendSystemMessage(disabledMessage(player), true);

                return 0;
            }

            // Single-element arrays so the lambda can update the counts.
            int[] entityCount = {0};
            int[] itemCount = {0};

            // Search for "ItemEntity" entities nearby the player and then kill them
            PU.forEachEntityNear(player, 1000, 250, 250, entity -> {
                // Only item entities are counted and killed. itemCount sums stack sizes, so two
                // entities holding 64 and 12 items report 2 entities and 76 items.
                if (entity instanceof ItemEntity itemEntity) {
                    entityCount[0]++;
                    itemCount[0] += itemEntity.getItem().getCount();
                    itemEntity.kill();
                }
            });

            String message;

            if (entityCount[0] == 0) {
                message = "No ground items found.";
            } else {
                message = "Cleared " + entityCount[0] + " item entities (" + itemCount[0] + " items total).";
            }

            player.sendSystemMessage(Component.literal(message), true);
            return entityCount[0];
        }

        /**
         * The master switch wins over the mode switches. A game mode for which neither isCreative
         * nor isSurvival holds, such as spectator, is always denied.
         */
        private static boolean canUseCommand(ServerPlayer player) {
            // Deny the command if the player's game mode is not supported.
            if (!EnableEnchantments.command.get()) {
                return false;
            } else if (player.gameMode.isCreative()) {
                return EnableEnchantments.commandCreative.get();
            } else if (player.gameMode.isSurvival()) {
                return EnableEnchantments.commandSurvival.get();
            }

            return false;
        }

        /**
         * Checks run in the same order as canUseCommand, so the message names the first switch
         * that blocked the player. The last line covers modes that are neither creative nor
         * survival.
         */
        private static Component disabledMessage(ServerPlayer player) {
            if (!EnableEnchantments.command.get()) {
                return Component.literal("That command has been completely disabled.");
            } else if (player.gameMode.isCreative() && !EnableEnchantments.commandCreative.get()) {
                return Component.literal("That command has been disabled in creative mode.");
            } else if (player.gameMode.isSurvival() && !EnableEnchantments.commandSurvival.get()) {
                return Component.literal("That command has been disabled in survival mode.");
            }

            return Component.literal("That command is not available in your current game mode.");

        }
    }
}
