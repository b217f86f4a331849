/*
 * Defines an enchantment gated by the tntMine config flag, plus a listener on block break events
 * registered through the class annotation. The listener acts when m_44836_ finds TNT_MINER above
 * zero on the breaking player and f_46443_ is false for that player's world. It then calls
 * PU.explode with the player, that world, the broken block's position and 5.0F.
 */
package com.sytatia.tonsofenchants.enchantments.Enchantments;

import com.sytatia.tonsofenchants.config.EnableEnchantments;
import com.sytatia.tonsofenchants.enchantments.EnchantmentRegister;
import com.sytatia.tonsofenchants.util.PU;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tonsofenchants")
public class TNTMiner extends Enchantment {

    public TNTMiner(Rarity pRarity, EnchantmentCategory pCategory, EquipmentSlot[] pApplicableSlots) {
        super(pRarity, pCategory, pApplicableSlots);
    }
    @SubscribeEvent
    public static void explodeMine(BlockEvent.BreakEvent event){
        // Runs once per broken block. The conditions short-circuit in order, so while the flag is
        // off no enchantment lookup is made.
        if(EnableEnchantments.tntMine.get() && EnchantmentHelper.m_44836_(EnchantmentRegister.TNT_MINER.get(), event.getPlayer()) > 0 && !event.getPlayer().f_19853_.f_46443_){
            // The 5.0F argument is fixed. The enchantment level is only used in the test above and
            // never reaches this call.
            PU.explode(event.getPlayer(), event.getPlayer().f_19853_ ,event.getPos(), 5.0F);
        }
    }

    @Override
    public boolean m_6592_() {
        return EnableEnchantments.tntMine.get();
    }

    @Override
    public boolean m_6594_() {
        return EnableEnchantments.tntMine.get();
    }

    @Override
    public boolean isAllowedOnBooks() {
        return EnableEnchantments.tntMine.get();
    }

    @Override
    public int m_6586_() {
        if(!EnableEnchantments.tntMine.get()){
            return -1;
        }
        // Returns -1 while the flag is off and 1 otherwise. m_6591_ below likewise just mirrors
        // the flag.
        return 1;
    }

    @Override
    public boolean m_6591_() {
        return EnableEnchantments.tntMine.get();
    }
}
