/*
 * Defines an enchantment gated on the lightWeap config flag whose hit hook calls
 * PlayerUtils.spawnLightning at the target's position on every hit. It makes no chance roll, no
 * level check and no registry lookup, so any hit while the flag is on triggers it.
 */
package com.sytatia.tonsofenchants.enchantments.goodench;

import com.sytatia.tonsofenchants.config.EnableEnchantments;
import com.sytatia.tonsofenchants.util.PlayerUtils;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tonsofenchants")
public class Lightning extends Enchantment {
    public Lightning(Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots) {
        super(rarity, category, slots);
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
        // Returns -1 when lightWeap is off and 1 otherwise.
        if (!EnableEnchantments.lightWeap.get()){
            return -1;
        }
        return 1;
    }

    @Override
    public boolean m_6591_() {
        // Follows the flag like the checks above.
        return EnableEnchantments.lightWeap.get();
    }

    @Override
    public void m_7677_(LivingEntity attacker, Entity target, int level) {
        if(EnableEnchantments.lightWeap.get()) {
            // Runs on every hit with no roll and ignores level; unlike most hit hooks in this
            // package, it never calls the inherited hook.
            PlayerUtils.spawnLightning(attacker, attacker.m_20193_(), target.m_20182_().m_7096_(), target.m_20182_().m_7098_(), target.m_20182_().m_7094_());
        }
    }
}
