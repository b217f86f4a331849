/*
 * Defines an enchantment gated by the enSharp flag whose m_7335_ value grows linearly with level,
 * takes no account of the mob type, and drops to 0 when the flag is off. The other overrides
 * follow the sibling pattern, returning 5 from m_6586_ and excluding Enchantments.f_44977_.
 */
package com.sytatia.tonsofenchants.enchantments.EEnchantments;

import com.sytatia.tonsofenchants.config.EnableEnchantments;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.Enchantments;

import org.jetbrains.annotations.NotNull;

//Bonus damage of 2.0f plus 1.5f for each level above the first

public class EnhancedSharpness extends Enchantment {
    public EnhancedSharpness(Rarity rarity, EnchantmentCategory enchantmentCategory, EquipmentSlot[] eqSlots) {
        super(rarity, enchantmentCategory, eqSlots);
    }
    public boolean m_6592_() {
        return EnableEnchantments.enSharp.get();
    }

    public boolean m_6594_() {
        return EnableEnchantments.enSharp.get();
    }

    public boolean isAllowedOnBooks() {
        return EnableEnchantments.enSharp.get();
    }


    public int m_6586_() {
        if (!(boolean) (Boolean) EnableEnchantments.enSharp.get()) {

            return -1;
        }
        // Returns -1 while enSharp is off, otherwise 5.
        return 5;
    }

    protected boolean m_5975_(@NotNull Enchantment enchant) {
        return super.m_5975_(enchant) && enchant != Enchantments.f_44977_;
    }

    public int m_6183_(int min) {
        return 10 * min;
    }

    public int m_6175_(int max) {
        return super.m_6175_(max) + 70;
    }

    /**
     * Math.max stops levels of 0 or below from pulling the value under 2.0; level 5 gives 2.0 + 4
     * × 1.5 = 8.0.
     */
    public float m_7335_(int level, @NotNull MobType mobType) {
        if((boolean)EnableEnchantments.enSharp.get()){
            return 2.0f + Math.max(0, level - 1) * 1.5f;

        }
        return 0.0f;
    }

}
