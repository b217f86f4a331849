/*
 * Defines an enchantment with fixed level-based values and a static handler that, on each
 * equipment change, adds, replaces or removes one additive modifier on the entity's
 * Attributes.field_233818_a_ attribute, keyed by EnchantmentRegister.UUIDMODIFIER.
 */
package com.sytatia.tonsofenchants.enchantments.normalench.chest;

import com.sytatia.tonsofenchants.enchantments.EnchantmentRegister;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.enchantment.EnchantmentType;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tonsofenchants")
public class HeartHealthy extends Enchantment {

	public HeartHealthy(Rarity rarityIn, EnchantmentType typeIn, EquipmentSlotType[] slots) {
		super(rarityIn, typeIn, slots);
	}

	public int func_77321_a(int enchantmentLevel)
    {
        // Grows by 10 per level, so level 3 gives 30.
        return 10 * enchantmentLevel;
    }

	public int func_223551_b(int enchantmentLevel)
	{
		// Builds on the parent class's func_77321_a, not the override above, then adds 70.
		return super.func_77321_a(enchantmentLevel) + 70;
	}

	public int func_77325_b()
	{
		return 4;
	}

	// Keeps the max health modifier in sync with the enchantment level (two health points per level)
	@SubscribeEvent
	public static void checkIfOnPlayer(LivingEquipmentChangeEvent event){
		ItemStack stack = event.getEntityLiving().func_184582_a(EquipmentSlotType.CHEST);
		// The amount is the level from EnchantmentHelper.func_185284_a times two, so level 3
		// yields an additive 6.
		AttributeModifier modifier = new AttributeModifier(EnchantmentRegister.UUIDMODIFIER, "HEART_HEALTHY", EnchantmentHelper.func_185284_a(EnchantmentRegister.HEART_HEALTHY.get(), event.getEntityLiving()) * 2, AttributeModifier.Operation.ADDITION);
		// The modifier stays only while the chest stack passes func_77948_v and the level is above
		// zero; any other case falls to the removal branch.
		if(stack.func_77948_v() && EnchantmentHelper.func_185284_a(EnchantmentRegister.HEART_HEALTHY.get(), event.getEntityLiving()) > 0){
			if(!event.getEntityLiving().func_110148_a(Attributes.field_233818_a_).func_180374_a(modifier)) {
				event.getEntityLiving().func_110148_a(Attributes.field_233818_a_).func_233769_c_(modifier);
			}
			else if (event.getEntityLiving().func_110148_a(Attributes.field_233818_a_).func_111127_a(EnchantmentRegister.UUIDMODIFIER).func_111164_d() != EnchantmentHelper.func_185284_a(EnchantmentRegister.HEART_HEALTHY.get(), event.getEntityLiving()) * 2){
				// An old amount that no longer matches, say 4 after moving to level 3, is removed
				// by UUID before the new modifier goes on, so the new amount replaces the old one.
				event.getEntityLiving().func_110148_a(Attributes.field_233818_a_).func_188479_b(EnchantmentRegister.UUIDMODIFIER);
				event.getEntityLiving().func_110148_a(Attributes.field_233818_a_).func_233769_c_(modifier);
			}
		}
		else{
			// This runs on every change that fails the check, even when no modifier was added
			// earlier.
			event.getEntityLiving().func_110148_a(Attributes.field_233818_a_).func_188479_b(EnchantmentRegister.UUIDMODIFIER);
		}
	}
}
