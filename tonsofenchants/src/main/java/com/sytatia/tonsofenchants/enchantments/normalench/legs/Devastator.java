/*
 * Defines an enchantment whose constructor passes rarity, category and slots straight to the base
 * class, and which overrides two base hooks to return the fixed values 5 and true.
 */
package com.sytatia.tonsofenchants.enchantments.normalench.legs;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tonsofenchants")
public class Devastator extends Enchantment {
    public Devastator(Rarity p_44676_, EnchantmentCategory p_44677_, EquipmentSlot[] p_44678_) {
        super(p_44676_, p_44677_, p_44678_);
    }

    @Override
    public int m_6586_() {
        return 5;
    }

    @Override
    public boolean m_6589_() {
        return true;
    }
}
