/*
 * A one-level chest enchantment gated on disChest whose m_7675_ override reacts when the wearer is
 * struck. If m_21223_ is below 6 and the wearer carries DISENGAGE, it calls m_46511_ with the
 * wearer's own m_20182_ coordinates, power 5 and BlockInteraction.DESTROY. Availability overrides
 * return the toggle, m_6586_ is -1 or 1, and m_6183_ returns a flat 55.
 */
package com.sytatia.tonsofenchants.enchantments.normalench.chest;

import com.sytatia.tonsofenchants.config.EnableEnchantments;
import com.sytatia.tonsofenchants.enchantments.EnchantmentRegister;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Explosion;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tonsofenchants")
public class Disengage extends Enchantment {
	
    public Disengage(Rarity rarity, EnchantmentCategory type, EquipmentSlot[] slots) {
        super(rarity, type, slots);
    }
    
    public boolean m_6592_() 
    {
    	return EnableEnchantments.disChest.get();
    }
    
    public boolean m_6594_() 
    {
    	return EnableEnchantments.disChest.get();
    }
    
    @Override
    public boolean isAllowedOnBooks() 
    {
    	return EnableEnchantments.disChest.get();
    }
	
    @Override
    public int m_6586_() 
    {
    	if(!EnableEnchantments.disChest.get())
    		return -1;
    	return 1;
    }
    
    @Override
    public int m_6183_(int level) 
    {
        return 55;
    }

    @Override
    public void m_7675_(LivingEntity user, Entity attacker, int level) 
    {
    	if(EnableEnchantments.disChest.get() == true)
    	{
    		// The threshold is strict: at exactly 6 nothing happens, while at 5.5 the explosion is
    		// attempted.
    		if (user.m_21223_() < 6) {
    	    	if (EnchantmentHelper.m_44836_(EnchantmentRegister.DISENGAGE.get(), user) > 0) {
    	    		// No explosion is created while the level's f_46443_ flag is true.
    	    		if (!user.m_20193_().f_46443_) {
    	    			// Each axis reads m_20182_ again for its own component, and the wearer is
    	    			// passed as the first argument.
    	    			user.m_20193_().m_46511_(user, user.m_20182_().f_82479_, user.m_20182_().f_82480_, user.m_20182_().f_82481_, 5, Explosion.BlockInteraction.DESTROY);
    	    		}
    	    	}
    		}
    		// The inherited m_7675_ runs whether or not the explosion fired, but only while the
    		// toggle is on.
    		super.m_7675_(user, attacker, level);
    	}
    }
}
