/*
 * An enchantment whose m_7675_ hook, while the disChest flag is on, calls PU.explode at the
 * wearer's position with 5f when the wearer's m_21223_() value is below 6 and PU.returnEnchantment
 * reports DISENGAGE on them. Each override reads that same flag.
 */
package com.sytatia.tonsofenchants.enchantments.ArmorEnchantments.chest;

import com.sytatia.tonsofenchants.config.EnableEnchantments;
import com.sytatia.tonsofenchants.enchantments.EnchantmentRegister;
import com.sytatia.tonsofenchants.util.PU;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tonsofenchants")
public class Disengage extends Enchantment {
    public Disengage(Rarity pRarity, EnchantmentCategory pCategory, EquipmentSlot[] pApplicableSlots) {
        super(pRarity, pCategory, pApplicableSlots);
    }

    @Override
    public boolean m_6592_() {
        return EnableEnchantments.disChest.get();
    }

    @Override
    public boolean m_6594_() {
        return EnableEnchantments.disChest.get();
    }

    @Override
    public boolean isAllowedOnBooks() {
        return EnableEnchantments.disChest.get();
    }

    @Override
    public int m_6586_() {
        if (!EnableEnchantments.disChest.get()) {
            return -1;
        }
        return 1;
    }

    /**
     * Returns 55 for every level.
     */
    @Override
    public int m_6183_(int pEnchantmentLevel) {
        return 55;
    }

    @Override
    public void m_7675_(LivingEntity pUser, Entity pAttacker, int pLevel) {
        if (!EnableEnchantments.disChest.get()) {
            return;
        }
        else if (pUser.m_21223_() < 6) {
            // The test is strict: a value of exactly 6 does not pass, 5.5 does. There is no
            // cooldown, so each call of this hook while below 6 calls PU.explode again.
            if (PU.returnEnchantment(EnchantmentRegister.DISENGAGE.get(), pUser) > 0) {
                if (!pUser.f_19853_.f_46443_) {
                    PU.explode(pUser, pUser.f_19853_, pUser.m_20182_(), 5f);
                }
            }
        }
    }
}
