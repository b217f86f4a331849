/*
 * Defines an Enchantment subclass whose overrides all follow the EnableEnchantments.dulBla config
 * flag, except m_6589_, which always returns true. With the flag off, the boolean overrides return
 * false, m_6586_ returns -1 and m_7335_ returns 0.
 */
package com.sytatia.tonsofenchants.enchantments.badench;

import com.sytatia.tonsofenchants.config.EnableEnchantments;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class DullBlade extends Enchantment {

    public DullBlade(Rarity raririty, EnchantmentCategory type, EquipmentSlot[] slots) {
        super(raririty, type, slots);
    }

    @Override
    public float m_7335_(int level, MobType creatureAttribute) {
        // Starts at -1.0 and drops 0.5 for each level above 1, so level 4 gives -2.5. Math.max
        // clamps level 0 or below to -1.0. MobType is not used.
        return EnableEnchantments.dulBla.get() ? -1.0F + Math.max(0, level - 1) * -0.5F : 0.0F;

    }

    @Override
    public boolean m_6589_()
    {
        return true;
    }

    @Override
    public boolean m_6592_() {
        return EnableEnchantments.dulBla.get();
    }

    @Override
    public boolean m_6594_() {
        return EnableEnchantments.dulBla.get();
    }
    
    public boolean isAllowedOnBooks() {
        return EnableEnchantments.dulBla.get();
    }

    public int m_6586_() {
        // Gives 4 while dulBla is on and -1 while it is off.
        return EnableEnchantments.dulBla.get() ?  4 : -1;
    }
    
    public boolean m_6591_() {
        return EnableEnchantments.dulBla.get();
    }

}
