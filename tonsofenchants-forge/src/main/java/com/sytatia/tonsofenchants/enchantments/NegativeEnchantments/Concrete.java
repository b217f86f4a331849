/*
 * Raises gravity on entities that carry the concrete enchantment, re-checked on each fall event.
 * Once the heavy flag is on, the static handler reads the entity's level and keeps one gravity
 * modifier, keyed by CONCRETE_UUID, in step with it. The modifier is removed at level 0 and
 * rebuilt whenever its amount differs from the current level. The instance methods tie
 * availability to the same flag and refuse pairing with SPRINGY.
 */
package com.sytatia.tonsofenchants.enchantments.NegativeEnchantments;

import com.sytatia.tonsofenchants.config.EnableEnchantments;
import com.sytatia.tonsofenchants.enchantments.EnchantmentRegister;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.NotNull;

@Mod.EventBusSubscriber(modid = "tonsofenchants")
public class Concrete extends Enchantment {
    public Concrete(Rarity rarity, EnchantmentCategory enchantmentCategory, EquipmentSlot[] eqSlots) {
        super(rarity, enchantmentCategory, eqSlots);
    }

    @SubscribeEvent
    public static void fallFaster(LivingFallEvent event) {
        // With the flag off, a modifier already on the entity is left in place rather than
        // removed.
        if (!EnableEnchantments.heavy.get()) {return;}

        LivingEntity entity = event.getEntity();
        int level = net.minecraft.world.item.enchantment.EnchantmentHelper.m_44836_(EnchantmentRegister.CONCRETE.get(), entity);
        if (level <= 0) {
            // Level 0 removes the modifier, so gravity returns to normal once the enchantment is
            // no longer carried.
            entity.m_21051_(ForgeMod.ENTITY_GRAVITY.get()).m_22120_(EnchantmentRegister.CONCRETE_UUID);
            return;
        }
        // MULTIPLY_TOTAL scales the attribute by (1 + amount): level 3 gives 0.27, so gravity
        // becomes 1.27 times its value.
        double modifierValue = 0.09 * level;
        AttributeModifier modifier = new AttributeModifier(EnchantmentRegister.CONCRETE_UUID, "CONCRETE", (double) modifierValue, AttributeModifier.Operation.MULTIPLY_TOTAL);
        AttributeModifier currentModifier = entity.m_21051_(ForgeMod.ENTITY_GRAVITY.get()).m_22111_(EnchantmentRegister.CONCRETE_UUID);
        // Only replace the gravity modifier when the level has changed
        if (currentModifier == null || currentModifier.m_22218_() != modifierValue) {
            // The old entry is removed first so the new modifier does not clash with one already
            // registered under the same UUID.
            entity.m_21051_(ForgeMod.ENTITY_GRAVITY.get()).m_22120_(EnchantmentRegister.CONCRETE_UUID);
            entity.m_21051_(ForgeMod.ENTITY_GRAVITY.get()).m_22125_(modifier);
        }
    }

    public boolean m_6592_() {
        return EnableEnchantments.heavy.get();
    }

    public boolean m_6594_() {
        return EnableEnchantments.heavy.get();
    }

    public boolean isAllowedOnBooks() {
        return EnableEnchantments.heavy.get();
    }

    @Override
    public int m_6586_() {
        // Returns -1 while the heavy flag is off and 3 otherwise.
        if (!EnableEnchantments.heavy.get()) return -1;
        return 3;
    }

    public boolean m_6589_() {
        return true;
    }

    public boolean m_6591_() {
        return EnableEnchantments.heavy.get();
    }

    @Override
    protected boolean m_5975_(@NotNull Enchantment enchant) {
        // Returns false for SPRINGY as well as for anything the superclass rejects.
        return super.m_5975_(enchant) && enchant != EnchantmentRegister.SPRINGY.get();
    }
}
