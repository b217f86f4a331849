/*
 * Defines the NeoForge config entries that switch each enchantment on or off, control whether four
 * features cause explosions, and gate a /cleargrounditems command, keeping each returned
 * BooleanValue handle in a public static field. Every field stays null until init runs once with a
 * ModConfigSpec.Builder, so nothing may read them before the spec is built. Entries sit in three
 * pushed sections, and the section path is what lets the same key, such as ground_pound, appear
 * under both Enchantments and Explosion behaviour as two distinct settings.
 */
package com.sytatia.tonsofenchants.config;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Config booleans for each enchantment and the explosion/command feature gates.
 *
 * <p>Each enchantment is enabled by default. Individual enchantments can be
 * disabled via the config.</p>
 */
public class EnableEnchantments {

	/**
	 * Each of these is assigned only in init, and a field name does not always echo its key:
	 * disChest is "disengage", heavy is "concrete", vitChest is "regen_vitality" and slow is
	 * "slowness".
	 */
	public static ModConfigSpec.BooleanValue enchNight;
	public static ModConfigSpec.BooleanValue enchWater;
	public static ModConfigSpec.BooleanValue nutrition;
	public static ModConfigSpec.BooleanValue finalStand;
	public static ModConfigSpec.BooleanValue hunger;
	public static ModConfigSpec.BooleanValue blessedWeap;
	public static ModConfigSpec.BooleanValue disChest;
	public static ModConfigSpec.BooleanValue fieryThorn;
	public static ModConfigSpec.BooleanValue jugNog;
	public static ModConfigSpec.BooleanValue revKnock;
	public static ModConfigSpec.BooleanValue spilling;
	public static ModConfigSpec.BooleanValue vitChest;
	public static ModConfigSpec.BooleanValue slow;
	public static ModConfigSpec.BooleanValue heavy;
	public static ModConfigSpec.BooleanValue horseShoe;
	public static ModConfigSpec.BooleanValue lavawalker;
	public static ModConfigSpec.BooleanValue magnetize;
	public static ModConfigSpec.BooleanValue springFeet;
	public static ModConfigSpec.BooleanValue swimboot;
	public static ModConfigSpec.BooleanValue feastHung;
	public static ModConfigSpec.BooleanValue frostbite;
	public static ModConfigSpec.BooleanValue instaKill;
	public static ModConfigSpec.BooleanValue saviorHead;
	public static ModConfigSpec.BooleanValue webHit;
	public static ModConfigSpec.BooleanValue enEff;
	public static ModConfigSpec.BooleanValue excavator;
	public static ModConfigSpec.BooleanValue lumber;
	public static ModConfigSpec.BooleanValue midas;
	public static ModConfigSpec.BooleanValue orechain;
	public static ModConfigSpec.BooleanValue smelting;
	public static ModConfigSpec.BooleanValue tntMine;
	public static ModConfigSpec.BooleanValue xpTool;
	public static ModConfigSpec.BooleanValue decay;
	public static ModConfigSpec.BooleanValue fragile;
	public static ModConfigSpec.BooleanValue enFire;
	public static ModConfigSpec.BooleanValue enHand;
	public static ModConfigSpec.BooleanValue enLoco;
	public static ModConfigSpec.BooleanValue enProt;
	public static ModConfigSpec.BooleanValue enSharp;
	public static ModConfigSpec.BooleanValue enThorn;
	public static ModConfigSpec.BooleanValue enUnbreak;
	public static ModConfigSpec.BooleanValue expArr;
	public static ModConfigSpec.BooleanValue groundPou;
	public static ModConfigSpec.BooleanValue praiseTS;
	public static ModConfigSpec.BooleanValue xpWeap;

	/**
	 * These four are separate entries from the same-named toggles above, so turning off
	 * explosionGround leaves groundPou enabled and the reverse.
	 */
	public static ModConfigSpec.BooleanValue explosionGround;
	public static ModConfigSpec.BooleanValue explosionTNTMiner;
	public static ModConfigSpec.BooleanValue explosionDisengage;
	public static ModConfigSpec.BooleanValue explosionArrow;
	/**
	 * The three command flags are the only entries here whose default is false.
	 */
	public static ModConfigSpec.BooleanValue command;
	public static ModConfigSpec.BooleanValue commandCreative;
	public static ModConfigSpec.BooleanValue commandSurvival;

	/**
	 * The constructor is private because the class holds only static state and is never
	 * instantiated.
	 */
	private EnableEnchantments() {
	}

	/**
	 * Every push is matched by a pop before the next push, and without it the following keys would
	 * nest under the previous section's path and change their config location.
	 */
	public static void init(ModConfigSpec.Builder builder) {
		// Several keys here carry the same text as the Ench constants in EnchantmentRegister, but
		// they are separate literals, so renaming one does not rename the other.
		builder.push("Enchantments");
		enchNight = builder.define("night_vision_ench", true);
		enchWater = builder.define("water_breathing_ench", true);
		nutrition = builder.define("nutrition", true);
		finalStand = builder.define("final_stand", true);
		hunger = builder.define("hunger_enchantment", true);
		blessedWeap = builder.define("blessed_weapon", true);
		disChest = builder.define("disengage", true);
		fieryThorn = builder.define("fiery_thorns", true);
		jugNog = builder.define("jugger_nog", true);
		revKnock = builder.define("reverse_knockback", true);
		spilling = builder.define("spilling", true);
		vitChest = builder.define("regen_vitality", true);
		slow = builder.define("slowness", true);
		heavy = builder.define("concrete", true);
		horseShoe = builder.define("horse_shoe", true);
		lavawalker = builder.define("lava_walker", true);
		magnetize = builder.define("magnetize", true);
		springFeet = builder.define("springy", true);
		swimboot = builder.define("swimmers_boots", true);
		feastHung = builder.define("feasting", true);
		frostbite = builder.define("frostbite", true);
		instaKill = builder.define("insta_kill", true);
		saviorHead = builder.define("savior", true);
		webHit = builder.define("webbing", true);
		enEff = builder.define("enhanced_efficiency", true);
		excavator = builder.define("excavator", true);
		lumber = builder.define("lumberjack", true);
		midas = builder.define("midas_touch", true);
		orechain = builder.define("orechain", true);
		smelting = builder.define("smelting", true);
		tntMine = builder.define("tnt_miner", true);
		xpTool = builder.define("xp_mining_master", true);
		decay = builder.define("decay", true);
		fragile = builder.define("fragile", true);
		enFire = builder.define("enhanced_fire_aspect", true);
		enHand = builder.define("enhanced_handling", true);
		enLoco = builder.define("enhanced_locomotion", true);
		enProt = builder.define("enhanced_protection", true);
		enSharp = builder.define("enhanced_sharpness", true);
		enThorn = builder.define("enhanced_thorns", true);
		enUnbreak = builder.define("enhanced_unbreaking", true);
		expArr = builder.define("exploding_arrows", true);
		groundPou = builder.define("ground_pound", true);
		praiseTS = builder.define("praise_the_sun", true);
		xpWeap = builder.define("xp_sword_master", true);
		builder.pop();

		// Keys here repeat enchantment keys, and only the "Explosion behaviour" path keeps them
		// apart from the entries in the Enchantments section.
		builder.push("Explosion behaviour");
		explosionGround = builder.define("ground_pound", true);
		explosionArrow = builder.define("exploding_arrows", true);
		explosionDisengage = builder.define("disengage", true);
		explosionTNTMiner = builder.define("tnt_miner", true);
		builder.pop();

		// All three flags default to false, so the command is off until the config file turns it
		// on.
		builder.push("Commands - /cleargrounditems");
		command = builder.define("commands_enabled", false);
		commandCreative = builder.define("commands_in_creative", false);
		commandSurvival = builder.define("commands_in_survival", false);
		builder.pop();
	}
}
