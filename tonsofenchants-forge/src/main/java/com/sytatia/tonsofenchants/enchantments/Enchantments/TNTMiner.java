/*
 * Declares a mining enchantment whose static block-break handler makes an explosion of strength
 * 5.0 at the broken position. This happens only when the tntMine flag is on and the player carries
 * the enchantment. A second flag, explosionTNTMiner, chooses between PU.explode and
 * PU.nonDestructiveExplode, and neither is called while f_46443_ on the player's level is true.
 * Its m_5975_ override rejects the Excavator and Smelting enchantments on top of the base check.
 */
package com.sytatia.tonsofenchants.enchantments.Enchantments;

import com.sytatia.tonsofenchants.config.EnableEnchantments;
import com.sytatia.tonsofenchants.enchantments.EnchantmentRegister;
import com.sytatia.tonsofenchants.util.PU;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.NotNull;

@Mod.EventBusSubscriber(modid = "tonsofenchants")
public class TNTMiner extends Enchantment {
    public TNTMiner (Enchantment.Rarity rarity, EnchantmentCategory enchantmentCategory, EquipmentSlot[] eqSlots) {
        super (rarity, enchantmentCategory, eqSlots);
    }

    @SubscribeEvent
    public static void explodeMine (BlockEvent.BreakEvent event) {
        if (EnableEnchantments.tntMine.get ()) {
            // The level is looked up from the player entity through m_44836_ rather than from one
            // stack, unlike the lookups in LumberJack and PraiseTheSun.
            if (EnchantmentHelper.m_44836_ (EnchantmentRegister.TNT_MINER.get (), event.getPlayer ()) > 0) {

                // No explosion call is made when f_46443_ on the player's level is true.
                if (!event.getPlayer ().m_9236_().f_46443_) {
                    if (EnableEnchantments.explosionTNTMiner.get ()) {
                        // The strength 5.0F is fixed and the enchantment level is not read, so
                        // every level explodes the same.
                        PU.explode (event.getPlayer (), event.getPos (), 5.0F);
                    } else {
                        PU.nonDestructiveExplode (event.getPlayer (), event.getPos (), 5.0F);
                    }
                }
            }
        }
    }

    @Override
    public boolean m_6592_ () {
        return EnableEnchantments.tntMine.get ();
    }

    @Override
    public boolean m_6594_ () {
        return EnableEnchantments.tntMine.get ();
    }

    @Override
    public boolean isAllowedOnBooks () {
        return EnableEnchantments.tntMine.get ();
    }

    @Override
    public int m_6586_ () {
        if (!EnableEnchantments.tntMine.get ()) {
            return -1;
        }
        return 1;
    }

    @Override
    public boolean m_6591_ () {
        return EnableEnchantments.tntMine.get ();
    }

    @Override
    protected boolean m_5975_ (@NotNull Enchantment enchant) {
        // Smelting's override also rejects this enchantment, so the pair exclude each other
        // whichever one is asked.
        return (super.m_5975_ (enchant)) && enchant != EnchantmentRegister.EXCAVATOR.get () && enchant != EnchantmentRegister.SMELTING.get ();
    }
}
