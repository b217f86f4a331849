/*
 * Adds extra durability loss to the main-hand stack when a player breaks a block. The break
 * handler rolls a random number and reads the level from the held stack. It applies damage only if
 * the player carries the enchantment and the roll is within 30% per level. The instance methods
 * follow the delicate flag and keep it apart from ENHANCED_UNBREAKING and one vanilla enchantment.
 */
package com.sytatia.tonsofenchants.enchantments.NegativeEnchantments;

import com.sytatia.tonsofenchants.config.EnableEnchantments;
import com.sytatia.tonsofenchants.enchantments.EnchantmentRegister;
import com.sytatia.tonsofenchants.util.PU;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.NotNull;

@Mod.EventBusSubscriber(modid = "tonsofenchants")
public class Fragile extends Enchantment {
    public Fragile(Rarity rarity, EnchantmentCategory enchantmentCategory, EquipmentSlot[] eqSlots) {
        super(rarity, enchantmentCategory, eqSlots);
    }

    @SubscribeEvent
    public static void breakFaster(BlockEvent.BreakEvent event) {
        if (!EnableEnchantments.delicate.get()) {
            return;
        }
        // The roll is drawn on every break while the flag is on, before the enchantment checks.
        double chance = PU.generateRandomNumberBetween(0,1);
        LivingEntity entityIn = event.getPlayer();
        ItemStack stack = entityIn.m_21205_();
        // Chance and damage use the held stack's own level, while the gate below asks the entity
        // as a whole.
        int level = EnchantmentHelper.getTagEnchantmentLevel(EnchantmentRegister.DELICATE.get(), stack);
        // Each level adds a 30% chance of extra durability loss
        if (EnchantmentHelper.m_44836_(EnchantmentRegister.DELICATE.get(), entityIn) > 0) {
            // At level 2 a roll of 0.5 passes (0.5 <= 0.6) and adds 2 damage; level 3 raises the
            // threshold to 0.9, and level 0 adds nothing since the added damage equals the level.
            if (chance <= 0.30f * level) {
                stack.m_41721_(stack.m_41773_() + level);
            }
        }
    }

    public boolean m_6592_() {
        return EnableEnchantments.delicate.get();
    }

    public boolean m_6594_() {
        return EnableEnchantments.delicate.get();
    }

    public boolean isAllowedOnBooks() {
        return EnableEnchantments.delicate.get();
    }

    @Override
    public int m_6586_() {
        // Returns -1 while the delicate flag is off and 3 otherwise.
        if (!EnableEnchantments.delicate.get()) return -1;
        return 3;
    }

    public boolean m_6591_() {
        return EnableEnchantments.delicate.get();
    }

    public boolean m_6589_() {
        return true;
    }

    @Override
    protected boolean m_5975_(@NotNull Enchantment enchant) {
        // Returns false for ENHANCED_UNBREAKING and Enchantments.f_44986_ as well as for anything
        // the superclass rejects.
        return super.m_5975_(enchant) &&
                enchant != EnchantmentRegister.ENHANCED_UNBREAKING.get() && enchant != Enchantments.f_44986_;
    }
}
