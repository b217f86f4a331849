/*
 * Defines an enchantment with no config flag whose only override returns the level plus 5 for any
 * mob type.
 */
package com.sytatia.tonsofenchants.enchantments.goodench;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tonsofenchants")
public class Penetrate extends Enchantment {
    public Penetrate(Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots) {
        super(rarity, category, slots);
    }


    @Override
    public float m_7335_(int level, MobType mobType) {
        // mobType is ignored: level 1 gives 6 and level 3 gives 8.
        return level + 5;
    }
}
