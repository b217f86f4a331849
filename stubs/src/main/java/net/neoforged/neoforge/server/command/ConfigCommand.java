// Stand-in for NeoForge 21.1 (not served here): the /config command; it tells the sender where each loaded config file is.
package net.neoforged.neoforge.server.command;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.config.ModConfig;

public class ConfigCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("config").executes(context -> {
            for (ModConfig config : ModConfig.loaded())
                context.getSource().sendSuccess(() -> Component.literal("Config for " + config.getModId() + " ("
                        + config.getType() + "): " + config.getFullPath().toAbsolutePath()), true);
            return ModConfig.loaded().size();
        }));
    }
}
