/*
 * Plain item whose properties are built with one call taking 64.
 */
package com.sytatia.tonsofenchants.items;

import net.minecraft.world.item.Item;

public class EnchantmentRandomizer extends Item {

	public EnchantmentRandomizer() {
		super(new Item.Properties().m_41487_(64));
		
	}
	
	
}
