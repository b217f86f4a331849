/*
 * Creates one deferred enchantment register for the mod and queues each custom enchantment in it
 * under a fixed registry id, with a rarity, the item category it applies to and the equipment
 * slots it acts from. Each entry is a supplier, so no enchantment object is built when this class
 * loads; instances are made when the register fires, and the returned handles are how other code
 * reaches them. The public UUIDs at the end are fixed constants kept beside the entries they are
 * grouped with.
 */
package com.sytatia.tonsofenchants.enchantments;

import com.sytatia.tonsofenchants.Main;
import com.sytatia.tonsofenchants.enchantments.enhancedench.EnhancedEfficiency;
import com.sytatia.tonsofenchants.enchantments.enhancedench.EnhancedFireAspect;
import com.sytatia.tonsofenchants.enchantments.enhancedench.EnhancedHandling;
import com.sytatia.tonsofenchants.enchantments.enhancedench.EnhancedLocomotion;
import com.sytatia.tonsofenchants.enchantments.enhancedench.EnhancedProtection;
import com.sytatia.tonsofenchants.enchantments.enhancedench.EnhancedSharpness;
import com.sytatia.tonsofenchants.enchantments.enhancedench.EnhancedThorns;
import com.sytatia.tonsofenchants.enchantments.enhancedench.EnhancedUnbreaking;
import com.sytatia.tonsofenchants.enchantments.goodench.BlessedItem;
import com.sytatia.tonsofenchants.enchantments.goodench.ExperiencedTool;
import com.sytatia.tonsofenchants.enchantments.goodench.ExperiencedWeapons;
import com.sytatia.tonsofenchants.enchantments.goodench.ExplodingArrows;
import com.sytatia.tonsofenchants.enchantments.goodench.Feasting;
import com.sytatia.tonsofenchants.enchantments.goodench.InstaKill;
import com.sytatia.tonsofenchants.enchantments.goodench.LifestealArrow;
import com.sytatia.tonsofenchants.enchantments.goodench.Lightning;
import com.sytatia.tonsofenchants.enchantments.goodench.PraiseTheSun;
import com.sytatia.tonsofenchants.enchantments.goodench.TNTMiner;
import com.sytatia.tonsofenchants.enchantments.goodench.WebbingHit;
import com.sytatia.tonsofenchants.enchantments.goodench.Withering;
import com.sytatia.tonsofenchants.enchantments.normalench.all.FieryThorns;
import com.sytatia.tonsofenchants.enchantments.normalench.chest.Disengage;
import com.sytatia.tonsofenchants.enchantments.normalench.chest.JuggerNog;
import com.sytatia.tonsofenchants.enchantments.normalench.chest.Vitality;
import com.sytatia.tonsofenchants.enchantments.normalench.feet.GroundPound;
import com.sytatia.tonsofenchants.enchantments.normalench.feet.HorseShoe;
import com.sytatia.tonsofenchants.enchantments.normalench.feet.Springy;
import com.sytatia.tonsofenchants.enchantments.normalench.head.FinalStand;
import com.sytatia.tonsofenchants.enchantments.normalench.head.Savior;
import com.sytatia.tonsofenchants.enchantments.normalench.head.enchNightVision;
import com.sytatia.tonsofenchants.enchantments.normalench.head.enchWaterBreathing;

import java.util.UUID;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentType;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The register below only collects suppliers; they run once it is attached to the mod event bus
 * and the enchantment registry event fires, so calling get() on any handle here before then finds
 * no value. Each id passed to register must be distinct within the mod's namespace, and a repeated
 * id is rejected.
 */
public class EnchantmentRegister {
    //注册枚举
    public static final DeferredRegister<Enchantment> ENCHANTMENTS = DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, Main.MOD_ID);

    // EnchantmentType.BREAKABLE = 可损坏物品
    // EnchantmentType.WEAPON = 武器（剑）
    // EnchantmentType.DIGGER = 挖掘类工具（镐子等）
    // EnchantmentType.ARMOR = 盔甲（盔甲，鞋子等）
    // EnchantmentType.ARMOR_LEGS = 盔甲（仅限腿盔）
    // EnchantmentType.BOW = 弓

    public static final RegistryObject<Enchantment> DISENGAGE = ENCHANTMENTS.register("disengage",
            () -> new Disengage(Enchantment.Rarity.RARE, EnchantmentType.ARMOR_CHEST,
            new EquipmentSlotType[] {EquipmentSlotType.CHEST}));


    //Enhanced Efficiency
    public static final RegistryObject<Enchantment> ENHANCED_EFFICIENCY = ENCHANTMENTS.register("enhanced_efficiency",
            () -> new EnhancedEfficiency(Enchantment.Rarity.RARE, EnchantmentType.DIGGER,
            new EquipmentSlotType[] {EquipmentSlotType.MAINHAND}));

    // Enhanced Fire Aspect
    public static final RegistryObject<Enchantment> ENHANCED_FIRE_ASPECT = ENCHANTMENTS.register("enhanced_fire_aspect",
            () -> new EnhancedFireAspect(Enchantment.Rarity.RARE, EnchantmentType.WEAPON,
            new EquipmentSlotType[] {EquipmentSlotType.MAINHAND}));

    // Enhanced Handling
    public static final RegistryObject<Enchantment> ENHANCED_HANDLING = ENCHANTMENTS.register("enhanced_handling",
            () -> new EnhancedHandling(Enchantment.Rarity.RARE, EnchantmentType.WEAPON,
            new EquipmentSlotType[] {EquipmentSlotType.MAINHAND}));

    // Enhanced Locomotion
    public static final RegistryObject<Enchantment> ENHANCED_LOCOMOTION = ENCHANTMENTS.register("enhanced_locomotion",
            () -> new EnhancedLocomotion(Enchantment.Rarity.RARE, EnchantmentType.ARMOR_LEGS,
            new EquipmentSlotType[] {EquipmentSlotType.LEGS}));

    // Enhanced Protection
    public static final RegistryObject<Enchantment> ENHANCED_PROTECTION = ENCHANTMENTS.register("enhanced_protection",
            () -> new EnhancedProtection(Enchantment.Rarity.UNCOMMON, EnchantmentType.ARMOR,
            new EquipmentSlotType[] {
                    EquipmentSlotType.HEAD,
                    EquipmentSlotType.CHEST,
                    EquipmentSlotType.LEGS,
                    EquipmentSlotType.FEET}));

    // Enhanced Sharpness
    public static final RegistryObject<Enchantment> ENHANCED_SHARPNESS = ENCHANTMENTS.register("enhanced_sharpness",
            () -> new EnhancedSharpness(Enchantment.Rarity.UNCOMMON, EnchantmentType.WEAPON,
            new EquipmentSlotType[] {EquipmentSlotType.MAINHAND}));

    // Enhanced Thorns
    public static final RegistryObject<Enchantment> ENHANCED_THORNS = ENCHANTMENTS.register("enhanced_thorns",
            () -> new EnhancedThorns(Enchantment.Rarity.UNCOMMON, EnchantmentType.ARMOR,
            new EquipmentSlotType[] {
                    EquipmentSlotType.HEAD,
                    EquipmentSlotType.CHEST,
                    EquipmentSlotType.LEGS,
                    EquipmentSlotType.FEET}));

    // Enhanced Unbreaking
    public static final RegistryObject<Enchantment> ENHANCED_UNBREAKING = ENCHANTMENTS.register("enhanced_unbreaking",
            () -> new EnhancedUnbreaking(Enchantment.Rarity.UNCOMMON, EnchantmentType.BREAKABLE,
            new EquipmentSlotType[] {EquipmentSlotType.MAINHAND,
                                     EquipmentSlotType.OFFHAND,
                                     EquipmentSlotType.HEAD,
                                     EquipmentSlotType.CHEST,
                                     EquipmentSlotType.LEGS,
                                     EquipmentSlotType.FEET}));

    // Exploding Arrows
    public static final RegistryObject<Enchantment> EXPLODING_ARROWS = ENCHANTMENTS.register("exploding_arrows",
            () -> new ExplodingArrows(Enchantment.Rarity.RARE, EnchantmentType.BOW,
            new EquipmentSlotType[] {EquipmentSlotType.MAINHAND}));

    // Feasting
    public static final RegistryObject<Enchantment> FEASTING = ENCHANTMENTS.register("feasting",
            () -> new Feasting(Enchantment.Rarity.RARE, EnchantmentType.WEAPON,
            new EquipmentSlotType[] {EquipmentSlotType.MAINHAND}));
   //Final Stand
    public static final RegistryObject<Enchantment> FINAL_STAND = ENCHANTMENTS.register("final_stand",
            () -> new FinalStand(Enchantment.Rarity.RARE, EnchantmentType.ARMOR_HEAD,
            new EquipmentSlotType[] {EquipmentSlotType.HEAD}));

    //Ground Pound

    public static final RegistryObject<Enchantment> GROUND_POUND = ENCHANTMENTS.register("ground_pound",
            () -> new GroundPound(Enchantment.Rarity.RARE, EnchantmentType.ARMOR_FEET,
            new EquipmentSlotType[] {EquipmentSlotType.FEET}));

    /**
     * The id "blessed_enchant" differs from the field name; enchanted items store the id, not the
     * field, so changing this string leaves existing items naming an enchantment that no longer
     * exists.
     */
    public static final RegistryObject<Enchantment> BLESSED_ITEM = ENCHANTMENTS.register("blessed_enchant",
            () -> new BlessedItem(Enchantment.Rarity.RARE, EnchantmentType.WEAPON,
            new EquipmentSlotType[] {EquipmentSlotType.MAINHAND}));

    /**
     * The type ARMOR_FEET and the single FEET slot agree; if the type allowed boots but the array
     * lacked FEET, the enchantment could be applied yet slot-based lookups on a worn item would
     * skip it.
     */
    public static final RegistryObject<Enchantment> SPRINGY = ENCHANTMENTS.register("springy",
            () -> new Springy(Enchantment.Rarity.UNCOMMON, EnchantmentType.ARMOR_FEET,
            new EquipmentSlotType[] {EquipmentSlotType.FEET}));

    /**
     * UNCOMMON carries vanilla weight 5 against RARE's 2, so when Savior and a RARE helmet
     * enchantment are both eligible at a table, Savior is two and a half times as likely to be
     * picked.
     */
    public static final RegistryObject<Enchantment> SAVIOR = ENCHANTMENTS.register("savior",
            () -> new Savior(Enchantment.Rarity.UNCOMMON, EnchantmentType.ARMOR_HEAD,
            new EquipmentSlotType[] {EquipmentSlotType.HEAD}));

    /**
     * The class name is used as declared; the translation key is built from the mod id and this id
     * string, so language entries must use "night_vision_ench", not the field name.
     */
    public static final RegistryObject<Enchantment> ENCH_NIGHT_VISION = ENCHANTMENTS.register("night_vision_ench",
            () -> new enchNightVision(Enchantment.Rarity.UNCOMMON, EnchantmentType.ARMOR_HEAD,
            new EquipmentSlotType[] {EquipmentSlotType.HEAD}));

    /**
     * Shares type, rarity and the single HEAD slot with the other UNCOMMON helmet entries, yet its
     * own supplier yields a separate instance, so each registered enchantment is a distinct
     * object.
     */
    public static final RegistryObject<Enchantment> ENCH_WATER_BREATHING = ENCHANTMENTS.register("water_breathing_ench",
            () -> new enchWaterBreathing(Enchantment.Rarity.UNCOMMON, EnchantmentType.ARMOR_HEAD,
            new EquipmentSlotType[] {EquipmentSlotType.HEAD}));

    /**
     * The ARMOR type admits any armour piece and the four slots match it; an entity wearing this
     * on all four pieces yields four matching items when its slots are searched.
     */
    public static final RegistryObject<Enchantment> FIERY_THORNS = ENCHANTMENTS.register("fiery_thorns",
            () -> new FieryThorns(Enchantment.Rarity.RARE, EnchantmentType.ARMOR,
            new EquipmentSlotType[] {EquipmentSlotType.HEAD, EquipmentSlotType.CHEST, EquipmentSlotType.LEGS,
                    EquipmentSlotType.FEET}));

    /**
     * VERY_RARE has the lowest table weight, 1, and the highest anvil factor: 8 per level on an
     * item and 4 on a book, so a level 2 item adds 16 to the cost.
     */
    public static final RegistryObject<Enchantment> HORSE_SHOE = ENCHANTMENTS.register("horse_shoe",
            () -> new HorseShoe(Enchantment.Rarity.VERY_RARE, EnchantmentType.ARMOR_FEET,
            new EquipmentSlotType[] {EquipmentSlotType.FEET}));

    /**
     * The BOW type is the category vanilla tests by default when deciding which items accept this
     * enchantment, and MAINHAND is the only slot searched for it.
     */
    public static final RegistryObject<Enchantment> LIFESTEAL = ENCHANTMENTS.register("lifesteal",
            () -> new LifestealArrow(Enchantment.Rarity.RARE, EnchantmentType.BOW,
            new EquipmentSlotType[] {EquipmentSlotType.MAINHAND}));

    /**
     * One of three entries using ARMOR_CHEST with the single CHEST slot, alongside DISENGAGE and
     * VITALITY.
     */
    public static final RegistryObject<Enchantment> JUGGER_NOG = ENCHANTMENTS.register("jugger_nog",
            () -> new JuggerNog(Enchantment.Rarity.RARE, EnchantmentType.ARMOR_CHEST,
            new EquipmentSlotType[] {EquipmentSlotType.CHEST}));

    /**
     * RARE gives an anvil factor of 4 per level on items and 2 on books; a level 3 book, for
     * example, adds 6 to the cost.
     */
    public static final RegistryObject<Enchantment> INSTA_KILL = ENCHANTMENTS.register("insta_kill",
            () -> new InstaKill(Enchantment.Rarity.RARE, EnchantmentType.WEAPON,
            new EquipmentSlotType[] {EquipmentSlotType.MAINHAND}));

    /**
     * BREAKABLE accepts any damageable item, so the slot list covers all six equipment slots; like
     * ENHANCED_UNBREAKING, it can be found on armour or on either held item, and the slot order
     * here has no effect.
     */
    public static final RegistryObject<Enchantment> PRAISE_THE_SUN = ENCHANTMENTS.register("praise_the_sun",
            () -> new PraiseTheSun(Enchantment.Rarity.VERY_RARE, EnchantmentType.BREAKABLE,
            new EquipmentSlotType[] {
                    EquipmentSlotType.HEAD,
                    EquipmentSlotType.CHEST,
                    EquipmentSlotType.LEGS,
                    EquipmentSlotType.FEET,
                    EquipmentSlotType.MAINHAND,
                    EquipmentSlotType.OFFHAND}));

    /**
     * The id "regen_vitality" differs from the field name VITALITY; lookups should go through this
     * handle rather than rebuilding the id from the field name.
     */
    public static final RegistryObject<Enchantment> VITALITY = ENCHANTMENTS.register("regen_vitality",
            () -> new Vitality(Enchantment.Rarity.RARE, EnchantmentType.ARMOR_CHEST,
            new EquipmentSlotType[] {EquipmentSlotType.CHEST}));

    /**
     * The field WITHER registers the class Withering under the id "wither", with the same weapon
     * type and MAINHAND slot as FEASTING and INSTA_KILL.
     */
    public static final RegistryObject<Enchantment> WITHER = ENCHANTMENTS.register("wither",
            () -> new Withering(Enchantment.Rarity.RARE, EnchantmentType.WEAPON,
            new EquipmentSlotType[] {EquipmentSlotType.MAINHAND}));

    /**
     * VERY_RARE on a weapon gives weight 1 against the RARE weapon entries' 2, so per entry it is
     * half as likely when both kinds are eligible at a table.
     */
    public static final RegistryObject<Enchantment> WEBBING = ENCHANTMENTS.register("webbing",
            () -> new WebbingHit(Enchantment.Rarity.VERY_RARE, EnchantmentType.WEAPON,
            new EquipmentSlotType[] {EquipmentSlotType.MAINHAND}));

    /**
     * DIGGER covers tool items such as pickaxes, shovels and axes, and MAINHAND is where the held
     * tool is looked up.
     */
    public static final RegistryObject<Enchantment> TNT_MINER = ENCHANTMENTS.register("tnt_miner",
            () -> new TNTMiner(Enchantment.Rarity.VERY_RARE, EnchantmentType.DIGGER,
            new EquipmentSlotType[] {EquipmentSlotType.MAINHAND}));

    /**
     * The ExperiencedWeapons class is reused by XP_SWORD_MASTER with WEAPON instead of BOW; the
     * two are separate enchantments with their own ids and instances, told apart only by the type
     * and id given here.
     */
    public static final RegistryObject<Enchantment> XP_BOW_MASTER = ENCHANTMENTS.register("xp_bow_master",
            () -> new ExperiencedWeapons(Enchantment.Rarity.VERY_RARE, EnchantmentType.BOW,
            new EquipmentSlotType[] {EquipmentSlotType.MAINHAND}));

    /**
     * The mining member of the three xp_*_master entries, all VERY_RARE and MAINHAND-only, uses
     * ExperiencedTool on DIGGER items.
     */
    public static final RegistryObject<Enchantment> XP_MINING_MASTER = ENCHANTMENTS.register("xp_mining_master",
            () -> new ExperiencedTool(Enchantment.Rarity.VERY_RARE, EnchantmentType.DIGGER,
            new EquipmentSlotType[] {EquipmentSlotType.MAINHAND}));

    /**
     * Because this shares its class with XP_BOW_MASTER, an instanceof ExperiencedWeapons check
     * matches both; code that needs just one should compare against this handle's get().
     */
    public static final RegistryObject<Enchantment> XP_SWORD_MASTER = ENCHANTMENTS.register("xp_sword_master",
            () -> new ExperiencedWeapons(Enchantment.Rarity.VERY_RARE, EnchantmentType.WEAPON,
            new EquipmentSlotType[] {EquipmentSlotType.MAINHAND}));

    /**
     * Static fields initialise top to bottom, so this is the last entry queued, and every register
     * call happens when the class loads; that load must come before the registry event fires,
     * after which new entries are refused.
     */
    public static final RegistryObject<Enchantment> LIGHTNING = ENCHANTMENTS.register("lightning",
            () -> new Lightning(Enchantment.Rarity.RARE, EnchantmentType.WEAPON,
            new EquipmentSlotType[] {EquipmentSlotType.MAINHAND}));

    /**
     * Enhanced Locomotion
     */
    public static UUID ENHANCED_LOCOMOTION_UUID = UUID.fromString("ddc8d5c7-2f4c-4587-9349-98551842294c");
    /**
     * Parsed from a constant string, so the same UUID results on every run; it sits under the
     * Enhanced Locomotion heading but is a separate value from ENHANCED_LOCOMOTION_UUID.
     */
    public static UUID MAX_HEALTH_UUID = UUID.fromString("25f7d157-d379-420f-b232-6e73501f31e4");

    /**
     * Enhanced Handling
     */
    public static UUID ENHANCED_HANDLING_UUID = UUID.fromString("79fc87bc-00c4-4c28-9b54-de3366e384da");

    /**
     * Enhanced Protection
     */
    public static UUID ENHANCED_PROTECTION_UUID = UUID.fromString("e9bafa88-ea48-4412-b6fe-53ae79206285");



}
