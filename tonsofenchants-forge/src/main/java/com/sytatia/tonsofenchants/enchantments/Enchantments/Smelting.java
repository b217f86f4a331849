/*
 * Declares an enchantment with no event handler of its own. Its overrides report the smelting
 * config flag, and its m_5975_ override narrows the base class result by rejecting the registered
 * TNT miner enchantment.
 */
package com.sytatia.tonsofenchants.enchantments.Enchantments;

import com.sytatia.tonsofenchants.config.EnableEnchantments;
import com.sytatia.tonsofenchants.enchantments.EnchantmentRegister;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.NotNull;

@Mod.EventBusSubscriber(modid = "tonsofenchants")
public class Smelting extends Enchantment {
    public Smelting (Enchantment.Rarity rarity, EnchantmentCategory enchantmentCategory, EquipmentSlot[] eqSlots) {
        super (rarity, enchantmentCategory, eqSlots);
    }

    @Override
    public boolean m_6592_ () {
        return EnableEnchantments.smelting.get ();
    }

    @Override
    public boolean m_6594_ () {
        return EnableEnchantments.smelting.get ();
    }

    @Override
    public boolean isAllowedOnBooks () {
        return EnableEnchantments.smelting.get ();
    }

    @Override
    public int m_6586_ () {
        if (!EnableEnchantments.smelting.get ()) {
            return -1;
        }
        return 1;
    }

    @Override
    public boolean m_6591_ () {
        // Returns true even when the config flag is off.
        return true;
    }
    @Override
    protected boolean m_5975_ (@NotNull Enchantment enchant) {
        // The base result must also be true, so this only narrows it; TNTMiner's override rejects
        // this enchantment in turn, so the exclusion holds from both sides.
        return (super.m_5975_ (enchant)) && enchant != EnchantmentRegister.TNT_MINER.get ();
    }
}
