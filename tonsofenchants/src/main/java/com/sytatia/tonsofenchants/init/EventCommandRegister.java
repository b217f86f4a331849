/*
 * Listens on the Forge event bus for command registration. Only while the command config flag is
 * on does it add cleargrounditems and Forge's config command to the dispatcher.
 */
package com.sytatia.tonsofenchants.init;

import com.sytatia.tonsofenchants.config.EnableEnchantments;

import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.command.ConfigCommand;

@Mod.EventBusSubscriber(modid="tonsofenchants")
public class EventCommandRegister {

	@SubscribeEvent
	public static void onCommandsRegister(RegisterCommandsEvent event)
	{
		if(EnableEnchantments.command.get())
		{new ClearGroundItems(event.getDispatcher());
		ConfigCommand.register(event.getDispatcher());
		}
	}
	


	
	
}
