/*
 * Enchantment whose m_7335_ result is a flat negative amount that grows with level. Its other
 * overrides follow the dulBla config flag, so with the flag off that amount drops to zero and
 * m_6586_ to -1.
 */
package com.sytatia.tonsofenchants.enchantments.NegativeEnchantments;

import com.sytatia.tonsofenchants.config.EnableEnchantments;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tonsofenchants")
public class DullBlade extends Enchantment {
    public DullBlade(Rarity rarityIn, EnchantmentCategory typeIn, EquipmentSlot[] ESlots) {
        super(rarityIn,typeIn,ESlots);
    }
    @Override
    public float m_7335_(int level, MobType creatureAttribute) {
        if (EnableEnchantments.dulBla.get()) {
            // The result is -1 at level 1 and 0.5 lower for each further level, so level 4 gives
            // -2.5, and 0 while the config flag is off. It does not depend on the MobType.
            return -1.0F + Math.max(0, level - 1) * -0.5F;
        } else {
            return 0.0F;
        }
    }

    @Override
    public boolean m_6589_() {
        // Unconditional, unlike the flag-driven overrides, so it still holds when dulBla is off.
        return true;
    }
    @Override
    public boolean m_6592_() {
        return EnableEnchantments.dulBla.get();
    }

    @Override
    public boolean m_6594_() {
        return EnableEnchantments.dulBla.get();
    }

    @Override
    public boolean isAllowedOnBooks() {
        return EnableEnchantments.dulBla.get();
    }

    @Override
    public int m_6586_() {
        if (EnableEnchantments.dulBla.get()) {
            // Returns 4 here, one more than the other enchantments in this package, which is what
            // lets m_7335_ reach its lowest value of -2.5.
            return 4;
        }else
            return -1;
    }

    @Override
    public boolean m_6591_() {
        // Follows dulBla like the other overrides.
        return EnableEnchantments.dulBla.get();
    }
}
