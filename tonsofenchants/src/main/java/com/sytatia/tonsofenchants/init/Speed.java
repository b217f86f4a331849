/*
 * Subclass of AttributeModifier that passes name, amount and operation straight to the parent and
 * adds nothing.
 */
package com.sytatia.tonsofenchants.init;

import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class Speed extends AttributeModifier
{

	public Speed(String name, double amount, Operation operation) {
		super(name, amount, operation);
		
	}
	
	
}
