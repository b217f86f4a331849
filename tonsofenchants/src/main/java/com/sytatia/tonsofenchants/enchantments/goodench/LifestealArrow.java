/*
 * Defines an enchantment gated on the healthArr config flag, plus an attack-event handler that
 * returns part of each attack's damage to the attacker as healing. The handler reads the level
 * from the attacker's m_21205_ item, not from the whole entity. It ignores any source whose
 * m_7639_ entity is not living.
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
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tonsofenchants")
public class LifestealArrow extends Enchantment {
    public LifestealArrow(Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots) {
        super(rarity, category, slots);
    }

    @Override
    public boolean m_6592_() {
        return EnableEnchantments.healthArr.get();
    }

    @Override
    public boolean m_6594_() {
        return EnableEnchantments.healthArr.get();
    }

    @Override
    public boolean isAllowedOnBooks() {
        return EnableEnchantments.healthArr.get();
    }

    @Override
    public int m_6586_() {
        // Returns -1 when healthArr is off and 3 otherwise.
        if (!EnableEnchantments.healthArr.get()){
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

    @SubscribeEvent
    public static void enchantAttack(LivingAttackEvent event){
        if(EnableEnchantments.healthArr.get()){
            // May be null or a non-living entity; both fail the instanceof check below, so nothing
            // happens.
            Entity damageDealer = event.getSource().m_7639_();
            if(damageDealer instanceof LivingEntity personAttacking) {
                // Only the item from m_21205_ counts, so the enchantment anywhere else on the
                // attacker does nothing here.
                int level = EnchantmentHelper.m_44843_(EnchantmentRegister.LIFESTEAL.get(), personAttacking.m_21205_());
                if(level > 0){
                    // Converted to float so the ratio below is not integer division, which would
                    // give 0 for every level.
                    float floatLevel = level;
                    // Heals amount * level / (6 + level): level 3 on a 9-point attack heals 9 * 3
                    // / 9 = 3, and level 1 returns one seventh.
                    personAttacking.m_5634_(event.getAmount() * (floatLevel/(6 + level)));
                }
            }
        }
    }
}
