/*
 * Drags a struck entity toward the attacker with a speed set by the level. The override takes the
 * vector from the enemy to the attacker, normalises it, scales it by half the level and passes it
 * to m_20334_. The other methods tie availability to the revKnock flag and exclude one vanilla
 * enchantment.
 */
package com.sytatia.tonsofenchants.enchantments.NegativeEnchantments;

import com.sytatia.tonsofenchants.config.EnableEnchantments;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.NotNull;

@Mod.EventBusSubscriber(modid = "tonsofenchants")
public class ReverseKnockback extends Enchantment {
    public ReverseKnockback(Rarity rarity, EnchantmentCategory enchantmentCategory, EquipmentSlot[] eqSlots) {
        super(rarity, enchantmentCategory, eqSlots);
    }

    // Pulls the hit entity toward the attacker instead of pushing it away
    @Override
    public void m_7677_(@NotNull LivingEntity player, @NotNull Entity enemy, int level) {
        // Level 1 gives 0.5 and level 2 gives 1.0 as the length of the resulting vector.
        double speedMultiplier = 0.5 * ((double) level);
        double dx = player.m_20185_() - enemy.m_20185_();
        double dy = player.m_20186_() - enemy.m_20186_();
        double dz = player.m_20189_() - enemy.m_20189_();
        // Dividing each delta by the distance makes a unit vector, so speed depends only on level:
        // an attacker 3 blocks further along x at level 1 yields (0.5, 0, 0).
        double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
        enemy.m_20334_(dx / distance * speedMultiplier, dy / distance * speedMultiplier, dz / distance * speedMultiplier);
    }


    public boolean m_6592_() {
        return EnableEnchantments.revKnock.get();
    }

    public boolean m_6594_() {
        return EnableEnchantments.revKnock.get();
    }

    public boolean isAllowedOnBooks() {
        return EnableEnchantments.revKnock.get();
    }

    @Override
    public int m_6586_() {
        // Returns -1 while the revKnock flag is off and 1 otherwise.
        if (!EnableEnchantments.revKnock.get()) return -1;
        return 1;
    }

    @Override
    protected boolean m_5975_(Enchantment enchant) {
        // Returns false for Enchantments.f_44980_ as well as for anything the superclass rejects.
        return super.m_5975_(enchant) && enchant != Enchantments.f_44980_;
    }

    public boolean m_6591_() {
        return EnableEnchantments.revKnock.get();
    }

    public boolean m_6589_() {
        return true;
    }

}
