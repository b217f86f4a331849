package com.sytatia.tonsofenchants.enchantments.goodench;

import com.sytatia.tonsofenchants.config.EnableEnchantments;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tonsofenchants")
public class Feasting extends Enchantment {
    public Feasting(Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots) {
        super(rarity, category, slots);
    }

    @Override
    public boolean m_6592_() {
        return EnableEnchantments.feastHung.get();
    }

    @Override
    public boolean m_6594_() {
        return EnableEnchantments.feastHung.get();
    }

    @Override
    public boolean isAllowedOnBooks() {
        return EnableEnchantments.feastHung.get();
    }

    @Override
    public int m_6586_() {
        // Returns -1 while feastHung is off, and 1 otherwise.
        if (!EnableEnchantments.feastHung.get()){
            return -1;
        }
        return 1;
    }

    @Override
    public int m_6183_(int level) {
        // This is a fixed 55 for every level.
        return 55;
    }

    @Override
    public void m_7677_(LivingEntity attacker, Entity target, int level) {
        // only players have a food level to restore
        if(EnableEnchantments.feastHung.get() && attacker instanceof Player player) {
            FoodData getFood = player.m_36324_();
            // The food level is raised by exactly 1 per hit, whatever the enchantment level, up to
            // the full 20. getFood and the second m_36324_ call read the same player.
            int origFood = player.m_36324_().m_38702_();
            getFood.m_38705_(Math.min(origFood+1, 20));
            // The super call happens only for players while the flag is on.
            super.m_7677_(attacker, target, level);
        }
    }


}
