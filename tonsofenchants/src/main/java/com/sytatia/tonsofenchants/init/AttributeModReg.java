/*
 * Declares a Forge deferred register for attributes under the tonsofenchants namespace and adds
 * two ranged attributes to it, each with default 0.10 and limits 0.01 to 1024.
 */
package com.sytatia.tonsofenchants.init;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class AttributeModReg {
	 /**
	  * Entries reach the game registry only after this register has been attached to an event bus.
	  */
	 public static final DeferredRegister<Attribute> CUSTOM_ATTRIBUTES = DeferredRegister.create(ForgeRegistries.ATTRIBUTES,"tonsofenchants");
	
	 
	    public static final RegistryObject<Attribute> SPEED_ATTRIBUTE = CUSTOM_ATTRIBUTES.register("generic.speed_attribute", () -> 
	            new RangedAttribute("attribute.name.generic.speed_attribute",0.10d,0.01d,1024d));
	    
	    
	    
	    public static final RegistryObject<Attribute> A = CUSTOM_ATTRIBUTES.register("generic.a", () -> 
        new RangedAttribute("attribute.name.generic.a",0.10d,0.01d,1024d));
		
	}
