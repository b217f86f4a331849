/*
 * Enchantment that may add extra damage to the stack m_21205_ returns when a player breaks a
 * block. The roll uses a fresh Random on each event. Both the chance and the amount grow with the
 * DELICATE level on that stack, while the gate reads the player-wide DELICATE value. Most
 * overrides follow the delicate flag, and m_5975_ excludes ENHANCED_UNBREAKING and
 * Enchantments.f_44986_.
 */
package com.sytatia.tonsofenchants.enchantments.NegativeEnchantments;

import com.sytatia.tonsofenchants.config.EnableEnchantments;
import com.sytatia.tonsofenchants.enchantments.EnchantmentRegister;

import java.util.Random;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tonsofenchants")
public class Fragile extends Enchantment {


    public Fragile(Rarity rarityIn,EnchantmentCategory typeIn,EquipmentSlot[] ESlots){
        super(rarityIn,typeIn,ESlots);
    }
    @SubscribeEvent
    public static void breakFaster(BlockEvent.BreakEvent event) {
        if (EnableEnchantments.delicate.get()) {
            Random r = new Random();
            // nextFloat lies in [0, 1), so level 1 passes about 30% of the time, level 2 about 60%
            // and level 3 about 90%.
            float chance = r.nextFloat();
            LivingEntity entityIn = event.getPlayer();
            ItemStack stack = entityIn.m_21205_();
            int level = EnchantmentHelper.m_44843_(EnchantmentRegister.DELICATE.get(), stack);
            // The gate reads the entity but the level reads the stack, so a stack level of 0 only
            // passes when the roll is exactly 0, and then it adds 0.
            if (EnchantmentHelper.m_44836_(EnchantmentRegister.DELICATE.get(), entityIn) > 0) {
                if (chance <= (0.3f * level)) {
                    // Adds the level itself, so level 2 adds 2 damage on success.
                    stack.m_41721_(stack.m_41773_() + level);
                }
            }
        }
    }
    @Override
    public boolean m_6592_() {
        return EnableEnchantments.delicate.get();
    }

    @Override
    public boolean m_6594_() {
        return EnableEnchantments.delicate.get();
    }

    @Override
    public boolean isAllowedOnBooks() {
        return EnableEnchantments.delicate.get();
    }

    @Override
    public int m_6586_() {
        if (EnableEnchantments.delicate.get()) {
            // Falls back to -1 when delicate is off, in step with the other flag-driven overrides.
            return 3;
        }else
            return -1;
    }

    @Override
    public boolean m_6591_() {
        return EnableEnchantments.delicate.get();
    }

    @Override
    public boolean m_6589_() {
        return true;
    }
    @Override
    protected boolean m_5975_(Enchantment other) {
        // Returns false for both named enchantments, on top of whatever the parent returns.
        return super.m_5975_(other) && other != EnchantmentRegister.ENHANCED_UNBREAKING.get() && other != Enchantments.f_44986_;
    }

}
