/*
 * A chest enchantment gated on vitChest that heals an injured player on a repeating schedule whose
 * interval shrinks as the level rises. The player-tick listener takes the amount from m_44843_ on
 * the chest-slot stack but also requires m_44836_ for the player to be above zero. m_6586_ returns
 * 3 when enabled, m_6183_ is 10 per level, and m_6175_ adds 70 to the inherited value.
 */
package com.sytatia.tonsofenchants.enchantments.normalench.chest;

import com.sytatia.tonsofenchants.config.EnableEnchantments;
import com.sytatia.tonsofenchants.enchantments.EnchantmentRegister;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tonsofenchants")
public class Vitality extends Enchantment
{
	public Vitality(Rarity rarity, EnchantmentCategory type, EquipmentSlot[] slots) 
	{
		super(rarity, type, slots);
	}

	public boolean m_6592_() 
	{
		return EnableEnchantments.vitChest.get();
	}

	public boolean m_6594_() 
	{
		return EnableEnchantments.vitChest.get();
	}

	@Override
	public boolean isAllowedOnBooks() 
	{
		return EnableEnchantments.vitChest.get();
	}

	@Override
	public int m_6586_() 
	{
		if(!EnableEnchantments.vitChest.get())
			return -1;
		return 3;
	}

	@Override
	public int m_6183_(int level) 
	{
		return 10 * level;
	}

	@Override
	public int m_6175_(int level) 
	{
		return super.m_6175_(level) + 70;
	}

	@SubscribeEvent
	public static void regen(TickEvent.PlayerTickEvent event)
	{
		// Only the end phase heals, so each interval heals once.
		if(EnableEnchantments.vitChest.get() == true && event.phase == TickEvent.Phase.END)
		{
			ItemStack stack = event.player.m_6844_(EquipmentSlot.CHEST);
			int level = EnchantmentHelper.m_44843_(EnchantmentRegister.VITALITY.get(), stack);
			// Players whose m_21223_ is not below m_21233_ are skipped entirely.
			if (event.player.m_21223_() < event.player.m_21233_()) {
				if (EnchantmentHelper.m_44836_(EnchantmentRegister.VITALITY.get(), event.player) > 0) {
					// Higher levels heal more often
					double modLevel = 220 / level;
					// Healing happens only when m_46467_ is an exact multiple of the interval, for
					// example every 110th value at level 2.
					if (event.player.m_20193_().m_46467_() % modLevel == 0) {
	    				// The amount equals the chest-slot level, so level 3 passes 3 on each
	    				// matching tick.
	    				event.player.m_5634_(1 * level);
	    			}
				}
			}
		}
	}
}
