/*
 * Defines an enchantment gated on the xpWeap config flag whose hit hook may drop an experience orb
 * at the struck target. The hook acts only if the attacker has XP_SWORD_MASTER or XP_BOW_MASTER.
 * It uses the level passed in by the caller for both the spawn chance and the orb's value range,
 * then calls the inherited hook.
 */
package com.sytatia.tonsofenchants.enchantments.goodench;

import com.sytatia.tonsofenchants.config.EnableEnchantments;
import com.sytatia.tonsofenchants.enchantments.EnchantmentRegister;

import java.util.Random;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tonsofenchants")
public class ExperiencedWeapons extends Enchantment {
    public ExperiencedWeapons(Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots) {
        super(rarity, category, slots);
    }

    @Override
    public boolean m_6592_() {
        return EnableEnchantments.xpWeap.get();
    }

    @Override
    public boolean m_6594_() {
        return EnableEnchantments.xpWeap.get();
    }

    @Override
    public boolean isAllowedOnBooks() {
        return EnableEnchantments.xpWeap.get();
    }

    @Override
    public int m_6586_() {
        // Returns -1 when xpWeap is off and 3 otherwise.
        if (!EnableEnchantments.xpWeap.get()){
            return -1;
        }
        return 3;
    }

    @Override
    public int m_6183_(int level) {
        return 10*level;
    }

    @Override
    public int m_6175_(int level) {
        return super.m_6175_(level) + 70;
    }

    @Override
    public void m_7677_(LivingEntity attacker, Entity target, int level) {
        if(EnableEnchantments.xpWeap.get()) {
            // Either enchantment on the attacker enables the drop; the rolls below still use the
            // level argument, not either looked-up level.
            if (EnchantmentHelper.m_44836_(EnchantmentRegister.XP_SWORD_MASTER.get(), attacker) > 0 || EnchantmentHelper.m_44836_(EnchantmentRegister.XP_BOW_MASTER.get(), attacker) > 0){
                Random ran = new Random();
                double rand = ran.nextDouble();
                // The value range is twice the tool version's: nextInt(2 * level + 1) gives 0 to 2
                // * level, so level 2 gives 0 to 4.
                int calc = (level * 2) + 1;
                int i = ran.nextInt(calc);
                // Placed at the target's position fields, and built whether or not the roll below
                // passes.
                ExperienceOrb experienceOrb = new ExperienceOrb(attacker.m_20193_(), target.m_20182_().f_82479_, target.m_20182_().f_82480_, target.m_20182_().f_82481_, i);
                // Uses the same 0.2-per-level chance as the tool version: level 2 spawns when rand
                // is at most 0.4.
                if (rand <= 0.2 * level){
                    attacker.m_20193_().m_7967_(experienceOrb);
                }
            }
            // Called only while xpWeap is on, after any orb has spawned.
            super.m_7677_(attacker, target, level);
        }
    }
}
