/*
 * Holds shared constants and registration hooks: Ench gives enchantment path names, Uuid gives
 * fixed identifier strings, and DeferredEnchantmentRegister owns the deferred register for entity
 * enchantment effect codecs. DeferredEnchantmentRegister.register has to be called with the mod
 * event bus during setup for anything added to ENTITY_ENCHANTMENT_EFFECTS to reach the game
 * registry. bootstrap is the callback that EnchantmentDataBuilder's registry set calls while
 * generating data.
 */
package com.sytatia.tonsofenchants.enchantment;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.effects.EnchantmentEntityEffect;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Holds the enchantment name constants, fixed UUID strings, and the
 * deferred register for entity-enchantment-effect types.
 */
public class EnchantmentRegister {

	/** Enchantment names. */
	public static final class Ench {
		/**
		 * The values are bare paths with no namespace, and they are the same text as some config
		 * keys in EnableEnchantments, which uses its own literals rather than these constants.
		 */
		public static final String APPLES_ENCHANTMENT="apples_enchantment";
		public static final String BLESSED_ENCHANT="blessed_enchant";
		public static final String CONCRETE="concrete";
		public static final String DECAY="decay";
		public static final String DISENGAGE="disengage";
		public static final String DULL_BLADE="dull_blade";
		public static final String ENHANCED_EFFICIENCY="enhanced_efficiency";
		public static final String ENHANCED_FIRE_ASPECT="enhanced_fire_aspect";
		public static final String ENHANCED_HANDLING="enhanced_handling";
		public static final String ENHANCED_LOCOMOTION="enhanced_locomotion";
		public static final String ENHANCED_PROTECTION="enhanced_protection";
		public static final String ENHANCED_SHARPNESS="enhanced_sharpness";
		public static final String ENHANCED_UNBREAKING="enhanced_unbreaking";
		public static final String ENHANCED_THORNS="enhanced_thorns";
		public static final String EXPLODING_ARROWS="exploding_arrows";
		public static final String EXCAVATOR="excavator";
		public static final String FEASTING="feasting";
		public static final String FIRE_SPLASH="fire_splash";
		public static final String GRAVITY_WELL="gravity_well";
		public static final String FINAL_STAND="final_stand";
		public static final String FIERY_THORNS="fiery_thorns";
		public static final String FRAGILE="fragile";
		public static final String MINERALIZE="mineralize";
		public static final String FROSTBITE="frostbite";
		public static final String GROUND_POUND="ground_pound";
		public static final String HORSE_SHOE="horse_shoe";
		/**
		 * The value differs from the constant name, "hunger_enchantment" rather than "hunger", and
		 * REV_KNOCK below is likewise "reverse_knockback".
		 */
		public static final String HUNGER="hunger_enchantment";
		public static final String INSTA_KILL="insta_kill";
		public static final String JUGGER_NOG="jugger_nog";
		public static final String LAVA_WALKER="lava_walker";
		public static final String LIFESTEAL="lifesteal";
		public static final String LIGHTNING="lightning";
		public static final String LUMBERJACK="lumberjack";
		public static final String MAGNETIZE="magnetize";
		public static final String MIDAS_TOUCH="midas_touch";
		public static final String NIGHT_VISION_ENCH="night_vision_ench";
		public static final String NUTRITION="nutrition";
		public static final String ORECHAIN="orechain";
		public static final String PRAISE_THE_SUN="praise_the_sun";
		public static final String REGEN_VITALITY="regen_vitality";
		public static final String REV_KNOCK="reverse_knockback";
		public static final String SAVIOR="savior";
		public static final String SMELTING="smelting";
		public static final String SPILLING="spilling";
		public static final String SWIMMERS_BOOTS="swimmers_boots";
		public static final String SLOWNESS="slowness";
		public static final String SPRINGY="springy";
		public static final String VELOCITY="velocity";

		public static final String TNT_MINER="tnt_miner";
		public static final String WATER_BREATHING_ENCH="water_breathing_ench";
		public static final String WEBBING="webbing";
		public static final String WITHER_SPLASH="wither_splash";
		public static final String XP_BOW_MASTER="xp_bow_master";
		public static final String XP_MINING_MASTER="xp_mining_master";
		public static final String XP_SWORD_MASTER="xp_sword_master";

		/**
		 * The constructor is private because the class only groups static constants.
		 */
		private Ench() {}
	}

	/** Fixed UUID strings. */
	public static final class Uuid {
		/**
		 * The strings are in the standard 8-4-4-4-12 hex form, and because they are fixed the same
		 * identifier comes back on every run, unlike a randomly generated one.
		 */
		public static final String ENHANCED_LOCOMOTION = "ddc8d5c7-2f4c-4587-9349-98551842294c";
		/**
		 * MAX_HEALTH is the only one of these UUID constants with no Ench constant of the same
		 * name.
		 */
		public static final String MAX_HEALTH = "25f7d157-d379-420f-b232-6e73501f31e4";
		public static final String ENHANCED_HANDLING = "79fc87bc-00c4-4c28-9b54-de3366e384da";
		public static final String SWIMMERS_BOOTS = "e26b3698-c456-4afb-acbb-4f425d933c18";
		public static final String CONCRETE = "f58b180a-b6f7-447f-ad93-2c691dd21409";
		public static final String SLOWNESS = "0822727a-cba7-4248-9411-92d988ac2f1e";
		public static final String HORSE_SHOE = "a7c3f4e1-8b2d-4f5a-9e6c-0d1f3a2b4c5e";
		private Uuid() {}
	}

	/** Holds the deferred registry for entity enchantment effect types. */
	public static class DeferredEnchantmentRegister{
		/**
		 * Entries are codecs keyed under "tonsofenchants" in the enchantment entity effect type
		 * registry, and they must be added before the registration event fires, after which this
		 * register takes no new entries.
		 */
		public static final DeferredRegister<MapCodec<? extends EnchantmentEntityEffect>> ENTITY_ENCHANTMENT_EFFECTS=
				DeferredRegister.create(Registries.ENCHANTMENT_ENTITY_EFFECT_TYPE,"tonsofenchants");

		/**
		 * Attaches the register to the given bus so that its entries are created when that bus
		 * fires the registry event, which makes it the mod event bus.
		 */
		public static void register(IEventBus eventBus){
			ENTITY_ENCHANTMENT_EFFECTS.register(eventBus);
		}
	}

	/** Bootstrap callback for the enchantment registry; only looks up the item registry. */
	public static void bootstrap(BootstrapContext<Enchantment> context) {
		// The lookup result is not kept and nothing is registered through context, so this
		// callback adds no enchantment entries to the generated data.
		context.lookup(Registries.ITEM);
	}
}
