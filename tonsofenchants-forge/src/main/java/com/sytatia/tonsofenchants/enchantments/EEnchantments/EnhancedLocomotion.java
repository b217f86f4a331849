/*
 * Recomputes a modifier on Attributes.f_22279_ each time Forge reports an equipment change,
 * reading the level only from the stack in the LEGS slot. The amount is 0.10 per level with
 * MULTIPLY_TOTAL under ENHANCED_LOCOMOTION_UUID; a positive level passes it to
 * PU.AttributeHelper.applyModifier and zero passes it to removeModifier. The enLoco flag gates the
 * handler and the overrides, and m_6586_ returns 3 when enabled.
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
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

//Increases movement speed by 10% per level of the enchantment on the leggings
@Mod.EventBusSubscriber(modid = "tonsofenchants")
public class EnhancedLocomotion extends Enchantment {
    public EnhancedLocomotion(Rarity rarity, EnchantmentCategory enchantmentCategory, EquipmentSlot[] eqSlots) {
        super(rarity, enchantmentCategory, eqSlots);
    }

    @SubscribeEvent
    public static void handleEnhancedLocomotion(LivingEquipmentChangeEvent event){
        // LivingEquipmentChangeEvent fires for any living entity, so mobs with the enchantment in
        // their LEGS slot are handled too.
        LivingEntity entity = event.getEntity();
        // Switched off, the bonus comes off as well.
        if(!EnableEnchantments.enLoco.get()) {
            entity.m_21051_(Attributes.f_22279_).m_22120_(EnchantmentRegister.ENHANCED_LOCOMOTION_UUID);
            return;
        }
        // Only the LEGS stack is read, so the enchantment on any other slot adds nothing; an empty
        // slot yields level 0 and takes the removal branch.
        int level = EnchantmentHelper.getTagEnchantmentLevel(EnchantmentRegister.ENHANCED_LOCOMOTION.get(),entity.m_6844_(EquipmentSlot.LEGS));

        // Level 3 gives 0.30, multiplying the final attribute value by 1.30.
        AttributeModifier modifier = new AttributeModifier(EnchantmentRegister.ENHANCED_LOCOMOTION_UUID,"Enhanced Locomotion",0.10 * level, AttributeModifier.Operation.MULTIPLY_TOTAL);

        // Because the handler runs only on equipment changes, taking the item out of the LEGS slot
        // is what reaches the else branch and clears the modifier.
        if(level > 0){
            PU.AttributeHelper.applyModifier(entity,Attributes.f_22279_,modifier);
        }else{
            PU.AttributeHelper.removeModifier(entity,Attributes.f_22279_,modifier);
        }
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

        // Returns -1 while enLoco is off, otherwise 3.
        if (!(boolean) (Boolean) EnableEnchantments.enLoco.get()) {

            return -1;
        }
        return 3;
    }


    /**
     * Linear in the argument: 3 gives 30.
     */
    public int m_6183_(int min) {
        return 10 * min;
    }

    public int m_6175_(int max) {
        return super.m_6175_(max) + 70;
    }

}
