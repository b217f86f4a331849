/*
 * Defines an Enchantment subclass and a static handler for LivingEquipmentChangeEvent, both gated
 * by EnableEnchantments.enLoco. On every equipment change of any living entity, the handler sets
 * one AttributeModifier on Attributes.f_22279_. The modifier is keyed by
 * EnchantmentRegister.ENHANCED_LOCOMOTION_UUID and its amount is 0.1 times the m_44836_ value for
 * that entity. It adds, replaces or removes the modifier so that at most one with that UUID stays.
 * The modifier is only updated when equipment changes, not on a timer.
 */
package com.sytatia.tonsofenchants.enchantments.enhancedench;

import com.sytatia.tonsofenchants.config.EnableEnchantments;
import com.sytatia.tonsofenchants.enchantments.EnchantmentRegister;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tonsofenchants")
public class EnhancedLocomotion extends Enchantment {

    public EnhancedLocomotion(Rarity rarity, EnchantmentCategory type, EquipmentSlot[] slots)
    {
        super(rarity, type, slots);
    }

    public boolean m_6592_() {
        return EnableEnchantments.enLoco.get();
    }

    public boolean m_6594_() {
        return EnableEnchantments.enLoco.get();
    }

    public boolean isAllowedOnBooks() {
        return EnableEnchantments.enLoco.get();
    }

    public int m_6586_() {
        return EnableEnchantments.enLoco.get() ? 3 : -1;
    }


    /**
     * Returns the minimal value of enchantability needed on the enchantment level passed.
     */
    public int m_6183_(int level) {
        // Level 1 gives 10 and level 3 gives 30.
        return 10 * level;
    }

    /**
     * Returns the maximum value of enchantability needed on the enchantment level passed.
     */
    public int m_6175_(int level) {
        return super.m_6175_(level) + 70;
    }

    @SubscribeEvent
    public static void onEvent(LivingEquipmentChangeEvent event) {
        // While enLoco is off the handler only takes any earlier modifier off.
        if (EnableEnchantments.enLoco.get()) {
            LivingEntity entity = event.getEntityLiving();
            // An m_44836_ value of 3 gives d of about 0.3. Under MULTIPLY_TOTAL that raises the
            // attribute total to about 1.3 times its value.
            double d = 0.1 * EnchantmentHelper.m_44836_(EnchantmentRegister.ENHANCED_LOCOMOTION.get(), entity);
            AttributeModifier modifier = new AttributeModifier(EnchantmentRegister.ENHANCED_LOCOMOTION_UUID,
                    "ENHANCED_LOCOMOTION", d, AttributeModifier.Operation.MULTIPLY_TOTAL);
            // m_44836_ is called again with the same arguments used for d, so d is 0 whenever this
            // test fails.
            if (EnchantmentHelper.m_44836_(EnchantmentRegister.ENHANCED_LOCOMOTION.get(), entity) > 0) {
                // When m_22109_ reports false for the fresh modifier it is added. Otherwise the
                // stored amount is checked against d.
                if (!entity.m_21051_(Attributes.f_22279_).m_22109_(modifier)) {
                    entity.m_21051_(Attributes.f_22279_).m_22125_(modifier);
                } else {
                    // d and the stored amount both come from the same 0.1 * n expression, so an
                    // exact double comparison matches when n is unchanged. That avoids needless
                    // remove-and-add cycles.
                    if (entity.m_21051_(Attributes.f_22279_).m_22111_(EnchantmentRegister.ENHANCED_LOCOMOTION_UUID).m_22218_() != d) {
                        // The old modifier is removed by UUID first, so only one modifier with
                        // this UUID is on the attribute after the add.
                        entity.m_21051_(Attributes.f_22279_).m_22120_(EnchantmentRegister.ENHANCED_LOCOMOTION_UUID);
                        entity.m_21051_(Attributes.f_22279_).m_22125_(modifier);
                    }
                }
            } else {
                // Takes the modifier off when the change leaves the enchantment nowhere on the
                // entity, so no stale bonus remains.
                entity.m_21051_(Attributes.f_22279_).m_22120_(EnchantmentRegister.ENHANCED_LOCOMOTION_UUID);
            }
        } else {
            event.getEntityLiving().m_21051_(Attributes.f_22279_).m_22120_(EnchantmentRegister.ENHANCED_LOCOMOTION_UUID);
        }
    }

}
