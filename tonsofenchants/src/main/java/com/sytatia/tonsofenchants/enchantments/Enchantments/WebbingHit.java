/*
 * Defines an enchantment gated by the webHit config flag, whose hit hook places a block at the
 * target's position. It has no event-bus annotation, so its behaviour comes only from the
 * overrides. These return the flag, give -1 or 1 from m_6586_ and a fixed 60 from m_6183_.
 */
package com.sytatia.tonsofenchants.enchantments.Enchantments;

import com.sytatia.tonsofenchants.config.EnableEnchantments;
import com.sytatia.tonsofenchants.enchantments.EnchantmentRegister;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.block.Blocks;

public class WebbingHit extends Enchantment{
    public WebbingHit(Rarity pRarity, EnchantmentCategory pCategory, EquipmentSlot[] pApplicableSlots) {
        super(pRarity, pCategory, pApplicableSlots);
    }


    @Override
    public boolean m_6592_() {
        return EnableEnchantments.webHit.get();
    }

    @Override
    public boolean m_6594_() {
        return EnableEnchantments.webHit.get();
    }

    @Override
    public boolean isAllowedOnBooks() {
        return EnableEnchantments.webHit.get();
    }

    @Override
    public int m_6586_() {
        if (!EnableEnchantments.webHit.get()) {
            return -1;
        }
        return 1;
    }

    @Override
    public int m_6183_(int pEnchantmentLevel) {
        return 60;
    }


    @Override
    public void m_7677_(LivingEntity pAttacker, Entity pTarget, int pLevel) {
        if (EnableEnchantments.webHit.get()) {
            // The level comes from m_44836_ over the attacker, not from pLevel, so the hook's own
            // level argument is not consulted.
            if (pAttacker instanceof Entity  && EnchantmentHelper.m_44836_(EnchantmentRegister.WEBBING.get(), pAttacker) > 0){
                // Writes the default state of Blocks.f_50033_ at the m_142538_ position of the
                // target, in the target's own world from m_20193_.
                pTarget.m_20193_().m_46597_(pTarget.m_142538_(), Blocks.f_50033_.m_49966_());
            }
            // The superclass hook is called only while the flag is on, and only after any block
            // has been placed.
            super.m_7677_(pAttacker, pTarget, pLevel);
        }
    }
}
