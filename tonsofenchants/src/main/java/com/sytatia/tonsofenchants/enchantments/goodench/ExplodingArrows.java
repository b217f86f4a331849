/*
 * Defines an enchantment gated on the expArr config flag whose hit hook sets off an explosion at
 * the struck target when the attacker has EXPLODING_ARROWS. The level only decides whether the
 * enchantment is present, so any positive level triggers the same blast.
 */
package com.sytatia.tonsofenchants.enchantments.goodench;

import com.sytatia.tonsofenchants.config.EnableEnchantments;
import com.sytatia.tonsofenchants.enchantments.EnchantmentRegister;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Explosion;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tonsofenchants")
public class ExplodingArrows extends Enchantment {
    public ExplodingArrows(Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots) {
        super(rarity, category, slots);
    }

    @Override
    public boolean m_6592_() {
        return EnableEnchantments.expArr.get();
    }

    @Override
    public boolean m_6594_() {
        return EnableEnchantments.expArr.get();
    }

    @Override
    public boolean isAllowedOnBooks() {
        return EnableEnchantments.expArr.get();
    }

    @Override
    public int m_6586_() {
        // Returns -1 when expArr is off and 1 otherwise.
        if (!EnableEnchantments.expArr.get()){
            return -1;
        }
        return 1;
    }

    @Override
    public int m_6183_(int level) {
        // Returns the same 55 for every level, unlike the 10-per-level classes beside it.
        return 55;
    }

    @Override
    public void m_7677_(LivingEntity attacker, Entity target, int level) {
        if(EnableEnchantments.expArr.get()) {
            // Reads the attacker's level through EXPLODING_ARROWS instead of using the level
            // argument; only whether it is positive matters.
            if (EnchantmentHelper.m_44836_(EnchantmentRegister.EXPLODING_ARROWS.get(), attacker) > 0){
                // Passes the target itself as the first argument along with its coordinates; 5f
                // and DESTROY are fixed for every hit.
                attacker.m_20193_().m_46511_(target, target.m_20182_().m_7096_(), target.m_20182_().m_7098_(), target.m_20182_().m_7094_(), 5f, Explosion.BlockInteraction.DESTROY);
            }
        }

        // Unlike the guarded block above, the inherited hook runs even when expArr is off.
        super.m_7677_(attacker, target, level);
    }

}
