/*
 * Holds static ForgeConfigSpec boolean handles for enchantment toggles, explosion toggles and the
 * options of a clear-ground-items command, and init binds them by defining keys on a supplied
 * builder. init opens three sections with push and closes each with pop, so every key sits under
 * its section's path and the same key name can appear in two sections. Enchantment and explosion
 * toggles default to true and command options default to false. The handles are null until init
 * runs, and other code reads current values through them.
 */
package com.sytatia.tonsofenchants.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class EnableEnchantments {

    public static ForgeConfigSpec.BooleanValue enchx;
    public static ForgeConfigSpec.BooleanValue enEff;
    /**
     * init binds this handle to the spaced key Enhanced Eff Arm Speed, so the key text and not the
     * field name is what appears in the file.
     */
    public static ForgeConfigSpec.BooleanValue enEffArm;
    public static ForgeConfigSpec.BooleanValue enFire;
    public static ForgeConfigSpec.BooleanValue enHand;
    public static ForgeConfigSpec.BooleanValue enLoco;
    public static ForgeConfigSpec.BooleanValue enProt;
    public static ForgeConfigSpec.BooleanValue enSharp;
    public static ForgeConfigSpec.BooleanValue enThorn;
    public static ForgeConfigSpec.BooleanValue enUnbreak;

    // Weap
    public static ForgeConfigSpec.BooleanValue blessedWeap;
    /**
     * xpTool is bound to the key xp_mining_master and xpWeap to XP++ for Weapon, so searching the
     * file by field name will not find them.
     */
    public static ForgeConfigSpec.BooleanValue xpTool;
    public static ForgeConfigSpec.BooleanValue xpWeap;
    public static ForgeConfigSpec.BooleanValue expArr;
    public static ForgeConfigSpec.BooleanValue feastHung;
    public static ForgeConfigSpec.BooleanValue instaKill;
    public static ForgeConfigSpec.BooleanValue healthArr;
    public static ForgeConfigSpec.BooleanValue lightWeap;
    public static ForgeConfigSpec.BooleanValue praiseTS;
    public static ForgeConfigSpec.BooleanValue tntMine;
    public static ForgeConfigSpec.BooleanValue webHit;
    public static ForgeConfigSpec.BooleanValue witherWeap;

    // Others
    public static ForgeConfigSpec.BooleanValue fieryThorn;
    /**
     * Several handles in this group map to keys unlike their names: disChest to Disengage, jugNog
     * to jugger_nog, vitChest to Vitality, saviorHead to Savior and springFeet to Springy.
     */
    public static ForgeConfigSpec.BooleanValue disChest;
    public static ForgeConfigSpec.BooleanValue jugNog;
    public static ForgeConfigSpec.BooleanValue vitChest;
    public static ForgeConfigSpec.BooleanValue groundPou;
    public static ForgeConfigSpec.BooleanValue horseShoe;
    public static ForgeConfigSpec.BooleanValue springFeet;
    public static ForgeConfigSpec.BooleanValue enchNight;
    public static ForgeConfigSpec.BooleanValue enchWater;
    public static ForgeConfigSpec.BooleanValue finalStand;
    public static ForgeConfigSpec.BooleanValue revKnock;
    public static ForgeConfigSpec.BooleanValue saviorHead;
    public static ForgeConfigSpec.BooleanValue smelting;
    public static ForgeConfigSpec.BooleanValue swimboot;


    /**
     * dulBla reads the key dull_edge and slow reads Slowness. TOML keys are case-sensitive, so the
     * capitalised keys in this group must be matched exactly in the file.
     */
    public static ForgeConfigSpec.BooleanValue dulBla;
    public static ForgeConfigSpec.BooleanValue decay;
    public static ForgeConfigSpec.BooleanValue delicate;
    public static ForgeConfigSpec.BooleanValue heavy;
    public static ForgeConfigSpec.BooleanValue slow;
    public static ForgeConfigSpec.BooleanValue frostbite;
    public static ForgeConfigSpec.BooleanValue magnetize;
    public static ForgeConfigSpec.BooleanValue lavawalker;
    public static ForgeConfigSpec.BooleanValue lumber;
    public static ForgeConfigSpec.BooleanValue excavator;
    public static ForgeConfigSpec.BooleanValue spilling;
    public static ForgeConfigSpec.BooleanValue midas;

    // Clear ground items command
    public static ForgeConfigSpec.BooleanValue command;
    /**
     * command, command2 and command3 map to Enabled?, Available in creative? and Available in
     * survival? in that order.
     */
    public static ForgeConfigSpec.BooleanValue command2;
    public static ForgeConfigSpec.BooleanValue command3;

    // Explosions
    public static ForgeConfigSpec.BooleanValue explosionGround;
    /**
     * These four reuse key names from the first section. Each is still a separate setting, because
     * it is defined under the explosions section path.
     */
    public static ForgeConfigSpec.BooleanValue explosionTNTMiner;
    public static ForgeConfigSpec.BooleanValue explosionDisengage;
    public static ForgeConfigSpec.BooleanValue explosionArrow;

    // Enable or disable Enchantments


    public static void init(
            ForgeConfigSpec.Builder client) {

        // Every define until the matching pop is placed under this section name, which becomes the
        // TOML table that holds those keys.
        client.push("Enable or Disable Enchantments");

        // Each define returns a handle bound to its key under the current section path. A default
        // of true means the enchantment counts as enabled when the file does not set the key.
        blessedWeap = client
                .define("blessed_weapon", true);
        decay = client
                .define("decay", true);
        delicate = client
                .define("Delicate", true);
        disChest = client
                .define("Disengage", true);
        dulBla = client
                .define("dull_edge", true);
        enchNight = client
                .define("night_vision_ench", true);
        enchWater = client
                .define("water_breathing", true);
        enEff = client
                .define("enhanced_efficiency", true);
        // Unlike most keys here, this one has spaces and no underscores.
        enEffArm = client
                .define("Enhanced Eff Arm Speed", true);
        enFire = client
                .define("enhanced_fire_aspect", true);
        enHand = client
                .define("enhanced_handling", true);
        enLoco = client
                .define("enhanced_locomotion", true);
        enProt = client
                .define("enhanced_protection", true);
        enSharp = client
                .define("enhanced_sharpness", true);
        enThorn = client
                .define("enhanced_thorns", true);
        enUnbreak = client
                .define("enhanced_unbreaking", true);
        excavator = client
                .define("Excavator", true);
        expArr = client
                .define("exploding_arrows", true);
        feastHung = client
                .define("Feasting", true);
        finalStand = client
                .define("final_stand", true);
        fieryThorn = client
                .define("fiery_thorns", true);
        frostbite = client
                .define("Frostbite", true);
        groundPou = client
                .define("ground_pound", true);
        heavy = client
                .define("Heavy", true);
        horseShoe = client
                .define("horse_shoe", true);
        instaKill = client
                .define("insta_kill", true);
        jugNog = client
                .define("jugger_nog", true);
        lavawalker = client
                .define("lava_walker", true);
        lightWeap = client
                .define("Lightning", true);
        lumber = client
                .define("Lumberjack", true);
        magnetize = client
                .define("Magnetize", true);
        midas = client
                .define("midas_touch", true);
        praiseTS = client
                .define("praise_the_sun", true);
        revKnock = client
                .define("reverse_knockback", true);
        saviorHead = client
                .define("Savior", true);
        slow = client
                        .define("Slowness", true);
        smelting = client
                .define("Smelting", true);
        spilling = client
                .define("Spilling", true);
        springFeet = client
                .define("Springy", true);
        swimboot = client
                .define("swimmers_boots", true);
        tntMine = client
                .define("tnt_miner", true);
        vitChest = client
                .define("Vitality", true);
        webHit = client
                .define("Webbing", true);
        witherWeap = client
                .define("Wither", true);
        xpTool = client
                .define("xp_mining_master", true);
        xpWeap = client
                .define("XP++ for Weapon", true);
        healthArr = client
                .define("lifestealing_arrows", true);
        // Closing this section before the next push keeps the explosion keys from nesting inside
        // the enchantment section.
        client.pop();

        // Enable or disable explosions

        client.push("Enable or disable explosions for enchantments");

        // ground_pound also exists in the first section. Here it sits under the explosions path,
        // so one setting can enable the enchantment while this one turns off its explosion.
        explosionGround = client
                .define("ground_pound", true);
        explosionArrow = client
                .define("exploding_arrows", true);
        explosionDisengage = client
                .define("Disengage", true);
        explosionTNTMiner = client
                .define("tnt_miner", true);

        // Returns to the root so the command section becomes a sibling of the two sections above.
        client.pop();

        // Clear ground items command settings

        client.push("Commands - /cleargrounditems");

        // Defaults to false, unlike every toggle above, so the command stays off unless the file
        // sets it to true.
        command = client.define("Enabled?", false);
        command2 = client.define("Available in creative?", false);
        // Survival access is a separate flag from creative access, and both start false.
        command3 = client.define("Available in survival?", false);


        // With this pop, each of the three pushes is matched, so the builder is back at its root
        // path when init returns.
        client.pop();

    }
}
