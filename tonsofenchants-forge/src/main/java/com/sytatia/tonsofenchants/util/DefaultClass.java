/*
 * Base enchantment whose availability follows the EnableEnchantments.enchx setting and whose two
 * cost methods use fixed formulas.
 */
package com.sytatia.tonsofenchants.util;

import com.sytatia.tonsofenchants.config.EnableEnchantments;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tonsofenchants")
public class DefaultClass extends Enchantment
{

    public DefaultClass(Rarity rarity, EnchantmentCategory category, EquipmentSlot[] eqSlots) {
        super(rarity, category, eqSlots);
    }

    /**
     * m_6592_, m_6594_ and isAllowedOnBooks all return the enchx value, so the one setting turns
     * all three on or off together, and m_6586_ follows the same setting.
     */
    @Override
    public boolean m_6592_()
    {
        return EnableEnchantments.enchx.get();
    }

    @Override
    public boolean m_6594_() {
        return EnableEnchantments.enchx.get();
    }

    @Override
    public boolean isAllowedOnBooks()
    {
        return EnableEnchantments.enchx.get();
    }

    @Override
    public int m_6586_()
    {
        if(!EnableEnchantments.enchx.get()) return -1;
        else return 1;
    }

    @Override
    public int m_6183_(int min)
    {
        // Scales linearly with the argument: 3 gives 30.
        return 10 * min;
    }

    @Override
    public int m_6175_(int max) {
        // Adds a flat 70 to whatever the superclass returns for the same argument.
        return super.m_6175_(max) + 70;
    }

}
