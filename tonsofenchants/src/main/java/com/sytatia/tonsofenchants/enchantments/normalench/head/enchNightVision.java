/*
 * Defines a single-level enchantment gated by the enchNight config flag, plus a static per-player
 * tick handler that applies a status effect. The three boolean overrides return that flag
 * directly, and func_77325_b drops to -1 when it is off. The handler is registered through the
 * EventBusSubscriber annotation and reads the same flag before doing any work.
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
public class enchNightVision extends Enchantment {

  public enchNightVision(Rarity rarityIn, EnchantmentType typeIn, EquipmentSlotType[] slots) {

    super(rarityIn, typeIn, slots);
  }
  
  @Override
  public boolean func_230310_i_() {
  
    return EnableEnchantments.enchNight.get();
    
  }
  
  @Override
  public boolean func_230309_h_() {
    
    return EnableEnchantments.enchNight.get();
  }
  
  @Override
  public boolean isAllowedOnBooks() {
    return EnableEnchantments.enchNight.get();
  }
  
  @Override
  public int func_77325_b() {
  // A disabled flag yields -1 rather than 0; when enabled, the only level is 1.
  if (!EnableEnchantments.enchNight.get()) {
    return -1;
  }
  
    return 1;
  }
  
  
  /**
   * The level argument is ignored, so every level returns 40.
   */
  public int func_77321_a(int enchantmentLevel) {
    
    return 40;
  }
  
  @SubscribeEvent
  public static void seeNight(TickEvent.PlayerTickEvent event) {
   // The checks run cheapest first: the config flag, then whether the head-slot stack passes
   // func_77948_v, then the registered enchantment lookup. Any failed step ends this tick with no
   // effect.
   if (EnableEnchantments.enchNight.get()) {
     LivingEntity Player = event.player;
     ItemStack helmetStack = Player.func_184582_a(EquipmentSlotType.HEAD);
     if (helmetStack.func_77948_v()) {
       if (EnchantmentHelper.func_185284_a(EnchantmentRegister.ENCH_NIGHT_VISION.get(), Player) > 0) {
         
         // Duration 219 and amplifier 0, with ambient set and the last flag false. A fresh
         // instance is passed on every player tick while the checks hold.
         Player.func_195064_c(new EffectInstance(Effects.field_76439_r, 219, 0, true, false));
       }
     }
   }
  }
}
