/*
 * An enchantment gated on the webHit config toggle: while it is enabled, its m_7677_ override
 * places a cobweb block at the target's m_142538_ position whenever the attacker carries WEBBING.
 * Every availability override returns the toggle. m_6586_ gives -1 when the toggle is off and 1
 * when it is on, and m_6183_ returns a flat 60 at any level.
 */
package com.sytatia.tonsofenchants.enchantments.goodench;

import com.sytatia.tonsofenchants.config.EnableEnchantments;
import com.sytatia.tonsofenchants.enchantments.EnchantmentRegister;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.block.Blocks;

public class WebbingHit extends Enchantment {
	
    public WebbingHit(Rarity rarity, EnchantmentCategory type, EquipmentSlot[] slots) {
        super(rarity, type, slots);
    }
    
    public boolean m_6592_() 
    {
    	return EnableEnchantments.webHit.get();
    }
    
    public boolean m_6594_() 
    {
    	return EnableEnchantments.webHit.get();
    }
    
    @Override
    public boolean isAllowedOnBooks() 
    {
    	return EnableEnchantments.webHit.get();
    }
	
    @Override
    public int m_6586_() 
    {
    	if(!EnableEnchantments.webHit.get())
    		return -1;
    	return 1;
    }
    
    @Override
    public int m_6183_(int level) 
    {
        return 60;
    }
    
    @Override
    public void m_7677_(LivingEntity attacker, Entity target, int level) {
    	if(EnableEnchantments.webHit.get() == true)
    	{
    		if (attacker instanceof Entity) {
    			// WEBBING is looked up on the attacker through EnchantmentHelper.m_44836_,
    			// independently of the level argument.
    			if (EnchantmentHelper.m_44836_(EnchantmentRegister.WEBBING.get(), attacker) > 0) {
    				// Trap the target in a cobweb at its position
    				target.m_20193_().m_46597_(target.m_142538_(), Blocks.f_50033_.m_49966_());
    			}
    		}
    		
    		// This call sits inside the toggle block, so while webHit is off the inherited m_7677_
    		// is skipped as well.
    		super.m_7677_(attacker, target, level);
    	}
    }
}
