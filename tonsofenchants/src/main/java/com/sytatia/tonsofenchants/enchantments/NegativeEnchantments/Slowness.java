/*
 * Enchantment that checks SLOWNESS on each player tick and keeps a MULTIPLY_TOTAL modifier on
 * Attributes.f_22279_ in step with it. When the leggings carry SLOWNESS, the modifier is set
 * through PU.applyAttribute under SLOWNESS_UUID; otherwise that UUID is removed. The removal finds
 * the modifier only through the UUID, which matches the one passed to applyAttribute. Most
 * overrides follow the slow config flag, and m_5975_ excludes ENHANCED_LOCOMOTION.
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

@Mod.EventBusSubscriber(modid = "tonsofenchants")
public class Slowness extends Enchantment {

    public Slowness(Rarity rarityIn, EnchantmentCategory typeIn, EquipmentSlot[] ESlots) {
        super(rarityIn, typeIn, ESlots);
    }
    @SubscribeEvent
    public static void onEvent(TickEvent.PlayerTickEvent event) {
        if (EnableEnchantments.slow.get()) {
            LivingEntity entity = event.player;
            // Each unit takes off 0.1, so a value of 3 gives -0.3, and MULTIPLY_TOTAL then scales
            // the attribute by 1 - 0.3 = 0.7.
            double amplifier = -0.1 * EnchantmentHelper.m_44836_(EnchantmentRegister.SLOWNESS.get(), entity);
            new AttributeModifier(EnchantmentRegister.SLOWNESS_UUID, "SLOWNESS", amplifier, AttributeModifier.Operation.MULTIPLY_TOTAL);
            // The modifier is applied only when the LEGS item itself carries SLOWNESS, while the
            // amplifier comes from the entity-wide call. This runs on every player tick, and takes
            // the modifier off once the leggings lose it or the flag is off.
            if (EnchantmentHelper.m_44843_(EnchantmentRegister.SLOWNESS.get(), entity.m_6844_(EquipmentSlot.LEGS)) > 0)
                    PU.applyAttribute(entity, Attributes.f_22279_, AttributeModifier.Operation.MULTIPLY_TOTAL, EnchantmentRegister.SLOWNESS_UUID, "SLOWNESS", amplifier);
            else entity.m_21051_(Attributes.f_22279_).m_22120_(EnchantmentRegister.SLOWNESS_UUID);
        } else event.player.m_21051_(Attributes.f_22279_).m_22120_(EnchantmentRegister.SLOWNESS_UUID);
    }
    @Override
    public boolean m_6592_() {
        return EnableEnchantments.slow.get();
    }

    @Override
    public boolean m_6594_() {
        return EnableEnchantments.slow.get();
    }

    @Override
    public boolean isAllowedOnBooks() {
        return EnableEnchantments.slow.get();
    }

    @Override
    public int m_6586_() {
        // Falls back to -1 when slow is off, in step with the other flag-driven overrides.
        if (EnableEnchantments.slow.get()) {
            return 3;
        }else
        return -1;
    }

    @Override
    public boolean m_6591_() {
        return EnableEnchantments.slow.get();
    }

    @Override
    public boolean m_6589_() {
        // Unconditional, unlike its flag-driven neighbours, so it holds even with slow off.
        return true;
    }
    @Override
    protected boolean m_5975_(Enchantment test) {
        // Returns false for ENHANCED_LOCOMOTION, on top of whatever the parent returns.
        return super.m_5975_(test) && test != EnchantmentRegister.ENHANCED_LOCOMOTION.get();
    }
}
