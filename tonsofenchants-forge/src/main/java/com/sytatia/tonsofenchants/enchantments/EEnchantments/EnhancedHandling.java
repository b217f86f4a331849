/*
 * Keeps one attribute modifier, keyed by ENHANCED_HANDLING_UUID, in step with this enchantment's
 * level on each player as Forge fires PlayerTickEvent. The level is recomputed from the player on
 * every event, so no state is kept between ticks; a positive level hands the modifier to
 * PU.AttributeHelper.applyModifier and zero hands it to removeModifier. The enHand flag gates both
 * the handler and the Enchantment overrides, which otherwise follow the pattern of the sibling
 * classes.
 */
package com.sytatia.tonsofenchants.enchantments.EEnchantments;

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

// Increases attack speed by 15% per level
@Mod.EventBusSubscriber(modid = "tonsofenchants")
public class EnhancedHandling extends Enchantment {
    public EnhancedHandling(Rarity rarity, EnchantmentCategory enchantmentCategory, EquipmentSlot[] eqSlots) {
        super(rarity, enchantmentCategory, eqSlots);
    }

    @SubscribeEvent
    public static void handleEnhancedHandling(TickEvent.PlayerTickEvent event){
        LivingEntity entity = event.player;
        // Switched off, the bonus comes off as well.
        if(!EnableEnchantments.enHand.get()) {
            entity.m_21051_(Attributes.f_22283_).m_22120_(EnchantmentRegister.ENHANCED_HANDLING_UUID);
            return;
        }
        // Read fresh from m_44836_ over the whole entity on each event, not from one fixed slot.
        int level = EnchantmentHelper.m_44836_(EnchantmentRegister.ENHANCED_HANDLING.get(),entity);

        // Built before the branch so both paths use the same UUID; level 2 gives 0.30, and
        // MULTIPLY_TOTAL scales the final attribute value by 1.30.
        AttributeModifier modifier = new AttributeModifier(EnchantmentRegister.ENHANCED_HANDLING_UUID,"Enhanced Handling",level * 0.15, AttributeModifier.Operation.MULTIPLY_TOTAL);
        if(level > 0){
            PU.AttributeHelper.applyModifier(entity,Attributes.f_22283_,modifier);
        }else{
            PU.AttributeHelper.removeModifier(entity,Attributes.f_22283_,modifier);
        }
    }

    public boolean m_6592_() {
        return EnableEnchantments.enHand.get();
    }
    public boolean m_6594_() {
        return EnableEnchantments.enHand.get();
    }

    public boolean isAllowedOnBooks() {
        return EnableEnchantments.enHand.get();
    }


    /**
     * Returns -1 while enHand is off, otherwise 3.
     */
    public int m_6586_() {
        if (!(boolean) (Boolean) EnableEnchantments.enHand.get()) {
            return -1;
        }
        return 3;
    }
    /**
     * Linear in the argument: 2 gives 20.
     */
    public int m_6183_(int min) {
        return 10 * min;
    }
    /**
     * Adds a fixed 70 to the superclass result.
     */
    public int m_6175_(int max) {
        return super.m_6175_(max) + 70;
    }


}
