/*
 * Declares an enchantment that spawns a lightning bolt at the target's position from its m_7677_
 * hook, which receives the wielder, the target and the level. Every boolean override and m_6586_
 * follow the same config flag, and m_6586_ returns -1 when the flag is off and 1 when it is on.
 */
package com.sytatia.tonsofenchants.enchantments.Enchantments;

import com.sytatia.tonsofenchants.config.EnableEnchantments;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.NotNull;

@Mod.EventBusSubscriber(modid = "tonsofenchants")
public class Lightning extends Enchantment {

    public Lightning (Enchantment.Rarity rarity, EnchantmentCategory enchantmentCategory, EquipmentSlot[] eqSlots) {
        super (rarity, enchantmentCategory, eqSlots);
    }

    @Override
    public boolean m_6592_ () {
        return EnableEnchantments.lightWeap.get ();
    }

    @Override
    public boolean m_6594_ () {
        return EnableEnchantments.lightWeap.get ();
    }

    @Override
    public boolean isAllowedOnBooks () {
        return EnableEnchantments.lightWeap.get ();
    }

    @Override
    public int m_6586_ () {
        if (!EnableEnchantments.lightWeap.get ()){
            return -1;
        }
        return 1;
    }

    @Override
    public boolean m_6591_ () {
        return EnableEnchantments.lightWeap.get ();
    }

    @Override
    public void m_7677_ (@NotNull LivingEntity player, @NotNull Entity enemy, int lv) {
        // The flag is checked again here because a stack enchanted while the flag was on still
        // reaches this hook after it is turned off.
        if (!EnableEnchantments.lightWeap.get ()){
            return;
        }
        else {
            // The bolt is created in the wielder's level, not the target's, and lv is not read, so
            // every level gives the same single bolt.
            LightningBolt bolt = new LightningBolt(EntityType.f_20465_,player.m_9236_());
            // The bolt is moved to the target's x, y and z before it is added to the level, so it
            // appears at the target and not at the origin.
            bolt.m_6034_ (enemy.m_20182_ ().m_7096_ (),enemy.m_20182_ ().m_7098_ (),enemy.m_20182_ ().m_7094_ ());
            player.m_9236_ ().m_7967_(bolt);
        }
    }

}
