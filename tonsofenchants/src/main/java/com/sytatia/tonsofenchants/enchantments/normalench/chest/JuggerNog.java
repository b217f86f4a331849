/*
 * A chest enchantment gated on jugNog that reconciles a modifier on the player's f_22276_
 * attribute during every player tick. The modifier is keyed by
 * EnchantmentRegister.MAX_HEALTH_UUID, so each pass can find, replace or remove the one added
 * earlier instead of stacking copies. m_6586_ returns 5 when enabled, m_6183_ is 10 per level, and
 * m_6175_ adds 70 to the inherited value.
 */
package com.sytatia.tonsofenchants.enchantments.normalench.chest;

import com.sytatia.tonsofenchants.config.EnableEnchantments;
import com.sytatia.tonsofenchants.enchantments.EnchantmentRegister;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tonsofenchants")
public class JuggerNog extends Enchantment
{
	public JuggerNog(Rarity rarity, EnchantmentCategory type, EquipmentSlot[] slots) {
		super(rarity, type, slots);
	}
	public boolean m_6592_() 
	{
		return EnableEnchantments.jugNog.get();
	}
	public boolean m_6594_() 
	{
		return EnableEnchantments.jugNog.get();
	}
	@Override
	public boolean isAllowedOnBooks() 
	{
		return EnableEnchantments.jugNog.get();
	}
	@Override
	public int m_6586_() 
	{
		if(!EnableEnchantments.jugNog.get())
			return -1;
		return 5;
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
	/**
	 * The phase is not checked, so the reconciliation runs on both phases of each player tick.
	 */
	@SubscribeEvent
	public static void checkIfOnPlayer(TickEvent.PlayerTickEvent event)
	{
		if(EnableEnchantments.jugNog.get() == true)
		{
			event.player.m_6844_(EquipmentSlot.CHEST);
			// Two extra max health per level; re-applied when the level changes
			AttributeModifier modifier = new AttributeModifier(EnchantmentRegister.MAX_HEALTH_UUID, "JUGGER_NOG", EnchantmentHelper.m_44836_(EnchantmentRegister.JUGGER_NOG.get(), event.player) * 2, AttributeModifier.Operation.ADDITION);
			// The modifier is built before this test, so at level 0 it carries 0 and is simply
			// never added.
			if (EnchantmentHelper.m_44836_(EnchantmentRegister.JUGGER_NOG.get(), event.player) > 0) {
				// When no modifier with that UUID is present yet, the new one is added; for
				// example, level 3 adds 6.
				if(!event.player.m_21051_(Attributes.f_22276_).m_22109_(modifier)) {
					event.player.m_21051_(Attributes.f_22276_).m_22125_(modifier);
				}
				else if(event.player.m_21051_(Attributes.f_22276_).m_22111_(EnchantmentRegister.MAX_HEALTH_UUID).m_22218_() != EnchantmentHelper.m_44836_(EnchantmentRegister.JUGGER_NOG.get(), event.player) * 2) {
					// A stored amount that no longer matches level times 2, as when going from
					// level 3 (6) to level 4 (8), is removed by UUID before the new modifier goes
					// on, so only one modifier ever holds that UUID.
					event.player.m_21051_(Attributes.f_22276_).m_22120_(EnchantmentRegister.MAX_HEALTH_UUID);
					event.player.m_21051_(Attributes.f_22276_).m_22125_(modifier);
				}
			} else {
				// With no JUGGER_NOG level reported for the player, the bonus is removed by UUID.
				event.player.m_21051_(Attributes.f_22276_).m_22120_(EnchantmentRegister.MAX_HEALTH_UUID);
			}
		} else {
			// Switched off, the bonus comes off as well.
			event.player.m_21051_(Attributes.f_22276_).m_22120_(EnchantmentRegister.MAX_HEALTH_UUID);
		}

	}
}
