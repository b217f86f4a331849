/*
 * Defines an enchantment, gated by the lightWeap config flag, whose hit hook passes the attacker,
 * the attacker's world and the target's position to PU.spawnLightning. Every boolean override
 * returns the flag, and m_6586_ returns -1 while the flag is off and 1 while it is on.
 */
package com.sytatia.tonsofenchants.enchantments.Enchantments;

import com.sytatia.tonsofenchants.config.EnableEnchantments;
import com.sytatia.tonsofenchants.util.PU;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tonsofenchants")
public class Lightning extends Enchantment {

    public Lightning(Rarity pRarity, EnchantmentCategory pCategory, EquipmentSlot[] pApplicableSlots) {
        super(pRarity, pCategory, pApplicableSlots);
    }


    @Override
    public boolean m_6592_() {
        return EnableEnchantments.lightWeap.get();
    }

    @Override
    public boolean m_6594_() {
        return EnableEnchantments.lightWeap.get();
    }

    @Override
    public boolean isAllowedOnBooks() {
        return EnableEnchantments.lightWeap.get();
    }

    @Override
    public int m_6586_() {
        if (!EnableEnchantments.lightWeap.get()) {
            return -1;
        }
        return 1;
    }

    @Override
    public boolean m_6591_() {
        return EnableEnchantments.lightWeap.get();
    }

    @Override
    public void m_7677_(LivingEntity pAttacker, Entity pTarget, int pLevel) {
        // The flag is checked here as well, so items that already carry the enchantment do nothing
        // while it is off. pLevel is unused, so every level acts the same.
        if (EnableEnchantments.lightWeap.get()) {
            // The last three arguments are the components of the vector from pTarget.m_20182_,
            // which is called three times instead of being stored.
            PU.spawnLightning(pAttacker, pAttacker.f_19853_, pTarget.m_20182_().m_7096_(), pTarget.m_20182_().m_7098_(), pTarget.m_20182_().m_7094_());

        }
    }
}
