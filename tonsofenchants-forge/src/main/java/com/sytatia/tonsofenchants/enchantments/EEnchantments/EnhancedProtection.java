/*
 * Declares an enchantment that, while the enProt flag is on, returns 4 from m_6586_, uses the
 * shared 10 × n and superclass plus 70 cost formulas, and rejects Enchantments.f_44965_ on top of
 * the superclass rule. Its m_7205_ result depends only on the level.
 */
package com.sytatia.tonsofenchants.enchantments.EEnchantments;

import com.sytatia.tonsofenchants.config.EnableEnchantments;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.NotNull;

//Gives extra protection points
@Mod.EventBusSubscriber(modid = "tonsofenchants")
public class EnhancedProtection extends Enchantment {
    public EnhancedProtection(Rarity rarity, EnchantmentCategory enchantmentCategory, EquipmentSlot[] eqSlots) {
        super(rarity, enchantmentCategory, eqSlots);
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


    /**
     * Returns -1 while enProt is off, otherwise 4.
     */
    public int m_6586_() {
        if (!(boolean) (Boolean) EnableEnchantments.enProt.get()) {

            return -1;
        }
        return 4;
    }

    public int m_6183_(int min) {
        return 10 * min;
    }

    public int m_6175_(int max) {
        return super.m_6175_(max) + 70;
    }

    /**
     * Adds one exclusion to whatever the superclass already rejects.
     */
    protected boolean m_5975_(@NotNull Enchantment enchant) {
        return super.m_5975_(enchant) && enchant != Enchantments.f_44965_;
    }

    /**
     * Does not consult damageSource or the enProt flag: level 1 returns 6 and level 4 returns 9.
     */
    public int m_7205_(int level, DamageSource damageSource) {
        return level + 5;
    }
}
