/*
 * A one-level enchantment whose every availability override returns the tntMine config toggle,
 * paired with a static block-break listener that Forge registers through the class annotation.
 * When the toggle is on and EnchantmentHelper.m_44836_ gives more than zero for TNT_MINER on the
 * breaking player, the listener calls m_46511_ on the player's m_20193_ result with a power of 5
 * and BlockInteraction.DESTROY, so an explosion follows each broken block.
 */
package com.sytatia.tonsofenchants.enchantments.goodench;

import com.sytatia.tonsofenchants.config.EnableEnchantments;
import com.sytatia.tonsofenchants.enchantments.EnchantmentRegister;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Explosion;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tonsofenchants")
public class TNTMiner extends Enchantment {
	
    public TNTMiner(Rarity rarity, EnchantmentCategory type, EquipmentSlot[] slots) {
        super(rarity, type, slots);
    }
	
    public boolean m_6592_() 
    {
    	return EnableEnchantments.tntMine.get();
    }
    
    public boolean m_6594_() 
    {
    	return EnableEnchantments.tntMine.get();
    }
    
    @Override
    public boolean isAllowedOnBooks() 
    {
    	return EnableEnchantments.tntMine.get();
    }
	
    @Override
    public int m_6586_() 
    {
    	// Returns -1 while the toggle is off and 1 while it is on.
    	if(!EnableEnchantments.tntMine.get())
    		return -1;
    	return 1;
    }
    
    @Override
    public boolean m_6591_() 
    {
        return EnableEnchantments.tntMine.get();
    }
    
    @SubscribeEvent
    public static void explodeMine(BlockEvent.BreakEvent event)
    {
    	// The static listener stays subscribed whatever the config says, so the toggle has to be
    	// checked again here.
    	if(EnableEnchantments.tntMine.get() == true)
    	{
    		if (EnchantmentHelper.m_44836_(EnchantmentRegister.TNT_MINER.get(), event.getPlayer()) > 0) {
    			// The blast is centred on the broken block's three coordinates, and the player is
    			// passed as the first argument.
    			event.getPlayer().m_20193_().m_46511_(event.getPlayer(), event.getPos().m_123341_(), event.getPos().m_123342_(), event.getPos().m_123343_(), 5, Explosion.BlockInteraction.DESTROY);
    		}
    	}
    }
}
