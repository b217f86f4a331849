/*
 * Slows entities carrying the slowness enchantment through an attribute modifier on
 * Attributes.f_22279_, refreshed each player tick. The handler builds one modifier under
 * SLOWNESS_UUID from the level and hands it to PU.AttributeHelper to apply or remove. When the
 * slow flag is off it strips the modifier directly, so switching the flag off undoes the effect on
 * the next tick. The instance methods follow the same flag and bar ENHANCED_LOCOMOTION.
 */
package com.sytatia.tonsofenchants.enchantments.NegativeEnchantments;

import com.sytatia.tonsofenchants.config.EnableEnchantments;
import com.sytatia.tonsofenchants.enchantments.EnchantmentRegister;
import com.sytatia.tonsofenchants.util.PU;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.NotNull;

@Mod.EventBusSubscriber(modid = "tonsofenchants")
public class Slowness extends Enchantment {

    public Slowness(Rarity rarity, EnchantmentCategory enchantmentCategory, EquipmentSlot[] eqSlots) {
        super(rarity, enchantmentCategory, eqSlots);
    }

    @SubscribeEvent
    public static void handleSlowness(TickEvent.PlayerTickEvent event){
        double SPEED_MULTIPLIER = -0.10D;
        String MODIFIER_NAME = "Slowness";
        LivingEntity entity = event.player;
        // The handler runs every player tick; with the flag off it takes an applied modifier off
        // and returns.
        if (!EnableEnchantments.slow.get()) {
            entity.m_21051_(Attributes.f_22279_).m_22120_(EnchantmentRegister.SLOWNESS_UUID);
            return;
        }
        int level = EnchantmentHelper.m_44836_(EnchantmentRegister.SLOWNESS.get(), entity);
        // Level 2 gives -0.2 under MULTIPLY_TOTAL, scaling the attribute by 0.8; level 3 leaves
        // 0.7.
        double speedModifier = SPEED_MULTIPLIER * level;
        // The modifier is built even at level 0, with amount 0.0, because the remove call takes it
        // too.
        AttributeModifier modifier = new AttributeModifier(EnchantmentRegister.SLOWNESS_UUID, MODIFIER_NAME,  speedModifier, AttributeModifier.Operation.MULTIPLY_TOTAL);
        if (level > 0) {
            PU.AttributeHelper.applyModifier(entity, Attributes.f_22279_, modifier);
        }
        else {
            PU.AttributeHelper.removeModifier(entity, Attributes.f_22279_, modifier);
        }

    }


    public boolean m_6592_() {
        return EnableEnchantments.slow.get();
    }

    public boolean m_6594_() {
        return EnableEnchantments.slow.get();
    }

    public boolean isAllowedOnBooks() {
        return EnableEnchantments.slow.get();
    }

    @Override
    public int m_6586_() {
        // Returns -1 while the slow flag is off and 3 otherwise.
        if (!EnableEnchantments.slow.get()) return -1;
        return 3;
    }

    public boolean m_6591_() {
        return EnableEnchantments.slow.get();
    }

    public boolean m_6589_() {
        return true;
    }

    @Override
    protected boolean m_5975_(@NotNull Enchantment enchant) {
        // Returns false for ENHANCED_LOCOMOTION as well as for anything the superclass rejects.
        return super.m_5975_(enchant) && enchant != EnchantmentRegister.ENHANCED_LOCOMOTION.get();
    }

}
