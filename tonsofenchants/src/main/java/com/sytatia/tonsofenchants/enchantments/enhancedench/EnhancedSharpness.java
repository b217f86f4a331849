package com.sytatia.tonsofenchants.enchantments.enhancedench;

import com.sytatia.tonsofenchants.config.EnableEnchantments;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.Enchantments;

public class EnhancedSharpness extends Enchantment {

    public EnhancedSharpness(Rarity rarity, EnchantmentCategory type, EquipmentSlot[] slots) {
        super(rarity, type, slots);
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
        // Returns 5 when enabled and -1 when enSharp is off.
        return EnableEnchantments.enSharp.get() ? 5 : -1;
    }
    /**
     * Also rejects Enchantments.f_44977_, on top of super's own rules.
     */
    @Override
    protected boolean m_5975_(Enchantment other)
    {
        return super.m_5975_(other) && other != Enchantments.f_44977_;
    }

    /**
     * Returns the minimal value of enchantability needed on the enchantment level passed.
     */
    public int m_6183_(int level) {
        return 10 * level;
    }

    /**
     * Returns the maximum value of enchantability needed on the enchantment level passed.
     */
    public int m_6175_(int level) {
        return super.m_6175_(level) + 70;
    }

    /**
     * Gives 2.0 at level 1 or below plus 1.5 for each extra level, so level 5 gives 8.0, and
     * nothing while enSharp is off. The MobType is not used.
     */
    @Override
    public float m_7335_(int level, MobType creatureAttribute) {
        return EnableEnchantments.enSharp.get() ?  2.0F + Math.max(0, level - 1) * 1.5F : 0.0F;
    }
}
