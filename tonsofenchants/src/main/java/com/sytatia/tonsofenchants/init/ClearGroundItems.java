/*
 * Registers a cleargrounditems command. Running it hands a callback to PU.doForEachEntity, and the
 * callback removes each ItemEntity it receives while adding a per-item amount to total. The sum is
 * then sent back through the command source, and total is reset to zero for the next run.
 */
package com.sytatia.tonsofenchants.init;

import com.sytatia.tonsofenchants.config.EnableEnchantments;
import com.sytatia.tonsofenchants.util.PU;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.Util;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.world.entity.item.ItemEntity;

public class ClearGroundItems 
{
	/**
	 * This is a field because a lambda cannot assign to a captured local variable.
	 */
	int total=0;
	public ClearGroundItems(CommandDispatcher<CommandSourceStack> dispatcher)
	{
		if(EnableEnchantments.command.get())
		{
		dispatcher.register(
                Commands.m_82127_("cleargrounditems")
                .executes(
                        (command) -> clearGroundItems(command.getSource())
                )
        );
		}
	}
	
	/**
	 * The flag is read again when the command runs; when it is off, nothing happens but 1 is still
	 * returned.
	 */
	private int clearGroundItems(CommandSourceStack source) throws CommandSyntaxException
	{if(EnableEnchantments.command.get())
	{
	
	PU.doForEachEntity(source.m_81375_(),source.m_81375_().m_20182_(),1000,250,(en)->{
	
		if(en instanceof ItemEntity && en!=null) {	
		en.m_6074_();
		total=total+((ItemEntity) en).m_32055_().m_41613_();
		}
		
	});
	
	source.m_81375_().m_6352_(new TextComponent("Amount of entities removed "+total), Util.f_137441_);		
	total=0;
	}
	
		
		
	return 1;	
	}

	
	
	
	
}
