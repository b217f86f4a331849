/*
 * Works like the night-vision enchantment, but keyed to the enchWater flag and the
 * ENCH_WATER_BREATHING registration. The boolean overrides return the flag, and func_77325_b
 * returns 1 or -1. Its tick handler checks the flag, the head-slot stack and the enchantment
 * level. It also requires func_70090_H before it passes on an effect instance.
 */
package com.sytatia.tonsofenchants.enchantments.normalench.head;

import com.sytatia.tonsofenchants.config.EnableEnchantments;
import com.sytatia.tonsofenchants.enchantments.EnchantmentRegister;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.enchantment.EnchantmentType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tonsofenchants")
public class enchWaterBreathing extends Enchantment {

  public enchWaterBreathing(Rarity rarityIn, EnchantmentType typeIn, EquipmentSlotType[] slots) {
    super(rarityIn, typeIn, slots);
  }
  
  @Override
  public boolean func_230310_i_() {
  
    return EnableEnchantments.enchWater.get();
    
  }
  
  @Override
  public boolean func_230309_h_() {
    
    return EnableEnchantments.enchWater.get();
  }
  
  
  @Override
  public boolean isAllowedOnBooks() {
    return EnableEnchantments.enchWater.get();
  }
  
  @Override
  public int func_77325_b() {
  // Same gating as the boolean overrides: disabled gives -1, enabled gives a single level of 1.
  if (!EnableEnchantments.enchWater.get()) {
    return -1;
  }

    return 1;
  }
  
  
  /**
   * The level is ignored, so the result is always 40.
   */
  public int func_77321_a(int enchantmentLevel) {
    
    return 40;
  }
  
  
  @SubscribeEvent
  public static void breatheWater(TickEvent.PlayerTickEvent event) {
  if (EnableEnchantments.enchWater.get()) {
    LivingEntity Player = event.player;
    ItemStack helmetStack = Player.func_184582_a(EquipmentSlotType.HEAD);
    if (helmetStack.func_77948_v()) {
      if (EnchantmentHelper.func_185284_a(EnchantmentRegister.ENCH_WATER_BREATHING.get(), Player) > 0) {
        // This extra gate has no counterpart in the night-vision handler. Nothing is applied on
        // ticks where func_70090_H is false.
        if (Player.func_70090_H()) {
          
          // Same 219-tick, amplifier 0, ambient instance, but the last constructor argument,
          // showParticles, is true here rather than false.
          Player.func_195064_c(new EffectInstance(Effects.field_76427_o, 219, 0, true, true));
        }
      }
    }
  }
  }
}
