/*
 * Damages the enemy from the m_7675_ hook while enThorn is on, provided the player passes the
 * m_21224_ check and m_44836_ finds this registered enchantment on them. The hook rolls shouldHit
 * with level + 6, and on success deals getDamage(level + 2) and calls m_41622_ with 2 on the stack
 * that m_44906_ returns. Both static helpers take the player's RandomSource, so their draws come
 * from one sequence in that order. The remaining overrides follow the sibling pattern, returning 3
 * from m_6586_.
 */
package com.sytatia.tonsofenchants.enchantments.EEnchantments;

import com.sytatia.tonsofenchants.config.EnableEnchantments;
import com.sytatia.tonsofenchants.enchantments.EnchantmentRegister;

import java.util.Map;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;

import org.jetbrains.annotations.NotNull;

public class EnhancedThorns extends Enchantment {
    public EnhancedThorns(Rarity rarity, EnchantmentCategory enchantmentCategory, EquipmentSlot[] eqSlots) {
        super(rarity, enchantmentCategory, eqSlots);
    }
    public boolean m_6592_() {
        return EnableEnchantments.enThorn.get();
    }

    public boolean m_6594_() {
        return EnableEnchantments.enThorn.get();
    }


    public boolean isAllowedOnBooks() {
        return EnableEnchantments.enThorn.get();
    }


    /**
     * Returns -1 while enThorn is off, otherwise 3.
     */
    public int m_6586_() {
        if (!(boolean) (Boolean) EnableEnchantments.enThorn.get()) {

            return -1;
        }
        return 3;
    }

    public int m_6183_(int min) {
        return 10 * min;
    }

    public int m_6175_(int max) {
        return super.m_6175_(max) + 70;
    }

    protected boolean m_5975_(@NotNull Enchantment enchant) {
        return super.m_5975_(enchant) && enchant != Enchantments.f_44972_;
    }
    /**
     * Threshold is 0.15 per level; the hook passes level + 6, so even enchant level 1 compares
     * against 7 × 0.15 = 1.05.
     */
    public static boolean shouldHit(int level,RandomSource rnd) {
        if (level <= 0) {
            return false;
        }
        return rnd.m_188501_() < 0.15f * (float)level;
    }
    /**
     * Levels above 10 give a fixed level − 10, others 1 plus rnd.m_188503_(8); with the hook's
     * level + 2, only enchant levels above 8 take the fixed branch, so level 9 gives 1.
     */
    public static int getDamage(int level, RandomSource rnd) {
        return level > 10 ? level - 10 : 1 + rnd.m_188503_(8);
    }

    // Damages the attacker and wears the enchanted armor piece when the thorns trigger
    public void m_7675_(@NotNull LivingEntity player, @NotNull Entity enemy, int level) {
        // All three conditions must hold, so when the flag is off even the superclass hook is
        // skipped.
        if((boolean)EnableEnchantments.enThorn.get() && !player.m_21224_() && EnchantmentHelper.m_44836_(EnchantmentRegister.ENHANCED_THORNS.get(),player) > 0){
            RandomSource randomsource = player.m_217043_();
            if(EnhancedThorns.shouldHit(level+6,randomsource)){
                enemy.m_6469_(player.m_269291_().m_269374_(player),EnhancedThorns.getDamage(level+2,randomsource));
                // Checked for null before use; the lambda captures entry so the callback receives
                // this entry's slot key.
                Map.Entry<EquipmentSlot,ItemStack> entry = EnchantmentHelper.m_44906_(EnchantmentRegister.ENHANCED_THORNS.get(),player);
                if(entry != null){
                    entry.getValue().m_41622_(2,player,livingEntity -> livingEntity.m_21166_(entry.getKey()));
                }
            }
            // Reached whenever the gate passes, whether or not the roll succeeded.
            super.m_7675_(player,enemy,level);
        }
    }
}
