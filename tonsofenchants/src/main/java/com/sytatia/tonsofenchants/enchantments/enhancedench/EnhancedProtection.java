package com.sytatia.tonsofenchants.enchantments.enhancedench;

import com.sytatia.tonsofenchants.config.EnableEnchantments;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tonsofenchants")
public class EnhancedProtection extends Enchantment {

    public EnhancedProtection(Rarity rarity, EnchantmentCategory type, EquipmentSlot[] slots)
    {
        super(rarity, type, slots);
    }

    public boolean m_6592_() {
        return EnableEnchantments.enProt.get();
    }

    public boolean m_6594_() {
        return EnableEnchantments.enProt.get();
    }
    public boolean isAllowedOnBooks() {
        return EnableEnchantments.enProt.get();
    }

    public int m_6586_() {
        // Returns 4 when enabled and -1 when enProt is off.
        return EnableEnchantments.enProt.get() ? 4 : -1;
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
     * Also rejects Enchantments.f_44965_, on top of super's own rules.
     */
    @Override
    protected boolean m_5975_(Enchantment other)
    {
        return super.m_5975_(other) && other != Enchantments.f_44965_;
    }

    /**
     * Damage that bypasses invulnerability, such as the void, gets 0; every other source gets
     * level + 5. Level 4 returns 9, and even level 0 returns 5.
     */
    @Override
    public int m_7205_(int level, DamageSource source) {
        return source.m_19378_() ? 0 : level + 5;
    }

}
