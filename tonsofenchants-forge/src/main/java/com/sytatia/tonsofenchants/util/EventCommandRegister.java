/*
 * Registers a "cleargrounditems" command plus Forge's config command when the commands event
 * fires. The command checks the player's game mode against three config switches. It then either
 * removes every item entity in a large box around the player and reports a total, or sends a
 * message saying why it refused.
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
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.command.ConfigCommand;

@Mod.EventBusSubscriber(modid = "tonsofenchants")
public class EventCommandRegister
{


    public static class ClearGroundItems
    {
        /**
         * Constructing the object is what registers the command; the executes lambda calls this
         * instance's clearGroundItems, so all runs share this one instance's total.
         */
        public ClearGroundItems(CommandDispatcher<CommandSourceStack> dispatcher)
        {
            dispatcher.register(Commands.m_82127_("cleargrounditems").executes(command -> clearGroundItems(command.getSource())));
        }
        /**
         * Running tally shared between the entity callback and the message; it is reset to 0 after
         * the message so the next run starts from zero. Refused runs never touch it.
         */
        private int total = 0;

        private int clearGroundItems(CommandSourceStack source) throws CommandSyntaxException
        {
            ServerPlayer player = source.m_81375_();
            boolean isCreative = player.f_8941_.m_9295_();
            boolean isSurvival = player.f_8941_.m_9294_();
            boolean canUseCommand = EnableEnchantments.command.get();
            boolean canUseCommandInCreative = EnableEnchantments.command2.get();
            boolean canUseCommandInSurvival = EnableEnchantments.command3.get();
            // Runs only when the master switch is on and the switch for the player's current mode
            // is also on.
            if (canUseCommand && ((canUseCommandInCreative && isCreative) || (canUseCommandInSurvival && isSurvival))) {
                // Covers 1000 blocks each way horizontally and from 250 below to 251 above the
                // player, via getBoundingBoxAroundPlayer.
                PU.doForEachEntity(player, 1000, 250, del -> {
                    if (del instanceof ItemEntity) {
                        del.m_6074_();
                        // Adds the stack's m_41613_ value, so the reported number is the sum of
                        // those values over removed item entities: two entities holding 64 and 3
                        // give 67.
                        total += ((ItemEntity) del).m_32055_().m_41613_();
                    }
                });
                player.m_240418_(Component.m_237113_("Amount of entities removed: " + total), true);
                total = 0;
            } else if (canUseCommand && !canUseCommandInCreative && canUseCommandInSurvival && isCreative) {
                player.m_240418_(Component.m_237113_("That command has been disabled in creative."), true);
            } else if (canUseCommand && canUseCommandInCreative && !canUseCommandInSurvival && isSurvival) {
                player.m_240418_(Component.m_237113_("That command has been disabled in survival."), true);
            } else {
                player.m_240418_(Component.m_237113_("That command has been completely disabled."), true);
            }
            // Returns 1 on every path, refused or not.
            return 1;
        }

    }

    @SubscribeEvent
    public static void onCommandsRegister(RegisterCommandsEvent event)
    {
        new ClearGroundItems(event.getDispatcher());
        ConfigCommand.register(event.getDispatcher());
    }
}
