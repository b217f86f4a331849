/*
 * Defines an enchantment gated on the instaKill config flag whose hit hook deals 10000 damage to
 * the target on a random roll that grows with level. The class has no event-bus handler and acts
 * only through the overridden hit hook.
 */
package com.sytatia.tonsofenchants.enchantments.goodench;

import com.sytatia.tonsofenchants.config.EnableEnchantments;
import com.sytatia.tonsofenchants.enchantments.EnchantmentRegister;
import com.sytatia.tonsofenchants.util.PlayerUtils;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

public class InstaKill extends Enchantment {
    public InstaKill(Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots) {
        super(rarity, category, slots);
    }

    @Override
    public boolean m_6592_() {
        return EnableEnchantments.instaKill.get();
    }

    @Override
    public boolean m_6594_() {
        return EnableEnchantments.instaKill.get();
    }

    @Override
    public boolean isAllowedOnBooks() {
        return EnableEnchantments.instaKill.get();
    }

    @Override
    public int m_6586_() {
        // Returns -1 when instaKill is off and 8 otherwise.
        if (!EnableEnchantments.instaKill.get()){
            return -1;
        }
        return 8;
    }

    @Override
    public boolean m_6591_() {
        // Follows the flag like the three checks above.
        return EnableEnchantments.instaKill.get();
    }

    @Override
    public void m_7677_(LivingEntity attacker, Entity target, int level) {
        if(EnableEnchantments.instaKill.get()) {
            // Rolled on every hit while the flag is on, before the attacker's enchantment is
            // checked.
            double random = PlayerUtils.generateRandomNumber(0.0, 10.0);
            // The threshold is 0.109465 per level against a roll between 0 and 10: level 1 needs
            // at most 0.109465 and level 8 at most 0.87572.
            if (random <= 0.109465 * level) {
                // Reads the attacker's own INSTA_KILL level; only a positive value lets the damage
                // through, whatever the level argument says.
                if (EnchantmentHelper.m_44836_(EnchantmentRegister.INSTA_KILL.get(), attacker) > 0) {
                    // The 10000 damage with DamageSource.f_19317_ is fixed and does not scale with
                    // level.
                    target.m_6469_(DamageSource.f_19317_, 10000);
                }
            }
            // Called only while the flag is on, after any kill.
            super.m_7677_(attacker, target, level);
        }
    }
}
