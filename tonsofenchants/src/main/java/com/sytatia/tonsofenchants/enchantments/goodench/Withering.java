/*
 * An enchantment gated on witherWeap whose m_7677_ override gives a living target a
 * MobEffects.f_19615_ effect. m_6586_ returns 3 when enabled. m_6183_ is 10 per level, so level 2
 * gives 20, and m_6175_ adds 70 to the inherited value for the same level.
 */
package com.sytatia.tonsofenchants.enchantments.goodench;

import com.sytatia.tonsofenchants.config.EnableEnchantments;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class Withering extends Enchantment 
{
	public Withering(Rarity rarity, EnchantmentCategory type, EquipmentSlot[] slots) {
		super(rarity, type, slots);
	}

	public boolean m_6592_() 
	{
		return EnableEnchantments.witherWeap.get();
	}

	public boolean m_6594_() 
	{
		return EnableEnchantments.witherWeap.get();
	}

	@Override
	public boolean isAllowedOnBooks() 
	{
		return EnableEnchantments.witherWeap.get();
	}

	@Override
	public int m_6586_() 
	{
		if(!EnableEnchantments.witherWeap.get())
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

	@Override
	public void m_7677_(LivingEntity attacker, Entity target, int level) 
	{
		if(EnableEnchantments.witherWeap.get() == true)
		{
			// Non-living targets leave before the superclass call, which also keeps the cast below
			// from failing.
			if(!(target instanceof LivingEntity)) 
				return;

			// No effect is applied while the attacker itself already has f_19615_.
			if (attacker instanceof Entity && !attacker.m_21023_(MobEffects.f_19615_)) {
				// The level is passed straight through as the amplifier with a duration of 60, so
				// level 1 gets amplifier 1 and level 3 gets amplifier 3.
				if (level > 0) {
					((LivingEntity)target).m_7292_(new MobEffectInstance(MobEffects.f_19615_, 60, level, true, false));
				}
			}
			super.m_7677_(attacker, target, level);
		}
	}
}
