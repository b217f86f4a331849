/*
 * Registers four global loot modifier codecs under the "tonsofenchants" namespace and defines the
 * modifiers they decode. Each modifier first asks the shared toolHasEnchantment helper whether the
 * loot context's tool carries a named enchantment at a level above zero, and returns the loot
 * untouched when it does not. Three of them roll the context's random source and append at most
 * one extra item. The smelting modifier instead swaps every stack for its furnace result. The
 * Midas and smelting modifiers also read a config toggle before doing anything else.
 */
package com.sytatia.tonsofenchants.loot;

import com.sytatia.tonsofenchants.config.EnableEnchantments;
import com.sytatia.tonsofenchants.util.PU;
import com.google.common.base.Suppliers;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.neoforge.common.Tags;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.common.loot.LootModifier;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.jetbrains.annotations.NotNull;

/**
 * Global Loot Modifiers for the enchantments that require them.
 * <p>
 * Midas - 2.5% chance to gain a gold ingot with Midas Touch equipped
 * <p>
 * Smelting - Automatically smelts loot with Smelting equipped
 * <p>
 * Apples - 0.1%/0.75%/2.5% rolls to drop an Enchanted Golden Apple/Golden Apple/Apple with Apples equipped
 * <p>
 * Mineralize - 1% chance to gain a random mineral (Gem/Ingot/Nugget/Raw Material) with Mineralize equipped
 */
public class LootModifiers {

    // Registry for the loot modifier codecs
    public static final DeferredRegister<MapCodec<? extends IGlobalLootModifier>> LOOT_MODIFIER_SERIALIZERS =
            DeferredRegister.create(NeoForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, "tonsofenchants");

    // Register the custom loot modifiers via their codec
    public static final DeferredHolder<MapCodec<? extends IGlobalLootModifier>, MapCodec<MidasTouchModifier>> MIDAS_GOLD_ITEM = LOOT_MODIFIER_SERIALIZERS.register(
            "midas_touch_gold",
            MidasTouchModifier.CODEC
    );

    /**
     * The string passed to register is the serializer id that a loot modifier JSON file names as
     * its type. It is paired with the memoized codec supplier that the modifier's own codec()
     * method also returns.
     */
    public static final DeferredHolder<MapCodec<? extends IGlobalLootModifier>, MapCodec<Smelting>> SMELTING = LOOT_MODIFIER_SERIALIZERS.register(
            "smelting",
            Smelting.CODEC
    );

    public static final DeferredHolder<MapCodec<? extends IGlobalLootModifier>, MapCodec<Apples>> APPLES = LOOT_MODIFIER_SERIALIZERS.register(
            "apples_loot_mod",
            Apples.CODEC
    );

    public static final DeferredHolder<MapCodec<? extends IGlobalLootModifier>, MapCodec<Mineralize>> MINERALIZE = LOOT_MODIFIER_SERIALIZERS.register(
            "mineralize_loot",
            Mineralize.CODEC
    );

    /**
     * Compared against nextFloat() with <=, so about one roll in forty passes.
     */
    private static final float MIDAS_CHANCE = 0.025f;

    /**
     * The three apple chances are tried in sequence, each with a fresh roll and only after the
     * rarer one failed. The effective odds are therefore 0.001 for the enchanted apple, 0.999 ×
     * 0.0075 ≈ 0.0075 for the golden apple and 0.999 × 0.9925 × 0.025 ≈ 0.0248 for the plain
     * apple.
     */
    private static final float APPLE_CHANCE = 0.025f;
    private static final float GOLDEN_APPLE_CHANCE = 0.0075f;
    private static final float ENCHANTED_APPLE_CHANCE = 0.001f;

    /**
     * Mineralize returns early on any roll above this value, so about one call in a hundred gets
     * past the roll.
     */
    private static final float MINERALIZE_CHANCE = 0.01f;

    /**
     * An item joins the Mineralize pool if it is in any of these four convention tags. The filter
     * runs once per registry entry, so an item in several tags still appears only once.
     */
    private static final TagKey<Item> GEMS = Tags.Items.GEMS;
    private static final TagKey<Item> INGOTS = Tags.Items.INGOTS;
    private static final TagKey<Item> NUGGETS = Tags.Items.NUGGETS;
    private static final TagKey<Item> RAW = Tags.Items.RAW_MATERIALS;

    /**
     * Gives false when the context supplies no tool. It also gives false when the tool has no
     * enchantments, and in that case isEnchanted() short-circuits before the registry lookup by
     * name. Only the level being above zero matters, so higher levels give no extra effect in any
     * of the modifiers.
     */
    private static boolean toolHasEnchantment(LootContext context, String enchantmentName) {
        ItemStack tool = context.getParamOrNull(LootContextParams.TOOL);

        // Check that a tool exists and carries the enchantment
        return tool != null && tool.isEnchanted()
                && (tool.getEnchantments()
                .getLevel(PU.getEnchantmentFromRegistry(context.getLevel().registryAccess(), enchantmentName)) > 0);
    }

    //Midas Touch chance to obtain 1 gold ingot
    public static class MidasTouchModifier extends LootModifier {
        /**
         * Memoized so the MapCodec is built on first get() and that same instance is reused
         * afterwards. codecStart only reads the conditions array, so the JSON carries no fields
         * beyond the conditions.
         */
        public static final Supplier<MapCodec<MidasTouchModifier>> CODEC = Suppliers.memoize(
                () -> RecordCodecBuilder.mapCodec(inst -> codecStart(inst).apply(inst, MidasTouchModifier::new))
        );

        public MidasTouchModifier(LootItemCondition[] conditionsIn) {
            super(conditionsIn);
        }

        @Override
        protected @NotNull ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
            // The config toggle is checked before the tool, so turning the enchantment off stops
            // the bonus even for tools that already carry it.
            if (!EnableEnchantments.midas.get()) {
                return generatedLoot;
            }
            // Add 1 gold ingot if tool has enchantment and passes the roll
            if (toolHasEnchantment(context, "midas_touch") && context.getRandom().nextFloat() <= MIDAS_CHANCE) {
                // Exactly one ingot is added, regardless of how much loot was generated.
                generatedLoot.add(new ItemStack(Items.GOLD_INGOT));
            }

            return generatedLoot;
        }

        @Override
        public MapCodec<? extends IGlobalLootModifier> codec() {
            return CODEC.get();
        }
    }


    //Smelting automatically smelts loot
    public static class Smelting extends LootModifier {
        public static final Supplier<MapCodec<Smelting>> CODEC = Suppliers.memoize(
                () -> RecordCodecBuilder.mapCodec(inst -> codecStart(inst).apply(inst, Smelting::new))
        );

        public Smelting(LootItemCondition[] conditionsIn) {
            super(conditionsIn);
        }

        @Override
        public @NotNull ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
            // When smelting is disabled or the tool lacks the enchantment, the original list is
            // returned as is.
            if (!EnableEnchantments.smelting.get()) {
                return generatedLoot;
            }

            // Smelts each item in the loot drop
            if (!toolHasEnchantment(context, "smelting")) {
                return generatedLoot;
            }

            // The new list is presized and filled in the original order, so it always holds the
            // same number of stacks as the input.
            ObjectArrayList<ItemStack> smelted = new ObjectArrayList<>(generatedLoot.size());

            for (ItemStack stack : generatedLoot) {
                smelted.add(smelt(stack, context));
            }

            return smelted;
        }

        /**
         * Looks up a smelting recipe that accepts this stack and multiplies the recipe's output
         * count by the stack count. For example, 3 raw iron with a recipe yielding 1 iron ingot
         * become 3 ingots. When there is no recipe, or the assembled result is empty, the original
         * stack is returned unchanged.
         */
        private ItemStack smelt(ItemStack stack, LootContext context) {
            SingleRecipeInput input = new SingleRecipeInput(stack);

            return context.getLevel().getRecipeManager()
                    .getRecipeFor(RecipeType.SMELTING, input, context.getLevel())
                    .map(recipe -> {
                        // assemble builds a new result stack, so copyWithCount below never alters
                        // the recipe's stored output.
                        ItemStack result = recipe.value().assemble(input, context.getLevel().registryAccess());

                        return result.isEmpty()
                                ? stack
                                : result.copyWithCount(stack.getCount() * result.getCount());
                    })
                    .orElse(stack);
        }

        @Override
        public MapCodec<? extends IGlobalLootModifier> codec() {
            return CODEC.get();
        }
    }


    // Apples chance to obtain Apple/Golden Apple/Enchanted Golden Apple
    public static class Apples extends LootModifier {
        public static final Supplier<MapCodec<Apples>> CODEC = Suppliers.memoize(
                () -> RecordCodecBuilder.mapCodec(inst -> codecStart(inst).apply(inst, Apples::new))
        );

        public Apples(LootItemCondition[] conditionsIn) {
            super(conditionsIn);
        }

        /**
         * No config toggle is read here; only the enchantment gates the rolls.
         */
        @Override
        public @NotNull ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
            // Roll for at most one apple per loot drop if the tool has the Apples enchantment.
            if (!toolHasEnchantment(context, "apples_enchantment")) {
                return generatedLoot;
            }

            RandomSource rng = context.getRandom();

            // An enchanted apple uses the first roll; each else branch draws a new float rather
            // than reusing that value.
            if (rng.nextFloat() <= ENCHANTED_APPLE_CHANCE) {
                generatedLoot.add(new ItemStack(Items.ENCHANTED_GOLDEN_APPLE));
            } else if (rng.nextFloat() <= GOLDEN_APPLE_CHANCE) {
                generatedLoot.add(new ItemStack(Items.GOLDEN_APPLE));
            } else if (rng.nextFloat() <= APPLE_CHANCE) {
                generatedLoot.add(new ItemStack(Items.APPLE));
            }

            return generatedLoot;
        }

        @Override
        public MapCodec<? extends IGlobalLootModifier> codec() {
            return CODEC.get();
        }
    }

    //Mineralize chance to obtain a mineral (Gem/Ingot/Nugget/Raw Material)
    public static class Mineralize extends LootModifier {
        /**
         * Same memoized codec pattern as the other modifiers: conditions only, built once.
         */
        public static final Supplier<MapCodec<Mineralize>> CODEC = Suppliers.memoize(
                () -> RecordCodecBuilder.mapCodec(inst -> codecStart(inst).apply(inst, Mineralize::new))
        );

        public Mineralize(LootItemCondition[] conditionsIn) {
            super(conditionsIn);
        }

        @Override
        public @NotNull ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
            // Check if tool has enchantment
            if (!toolHasEnchantment(context, "mineralize")) {
                return generatedLoot;
            }

            // Add a bit of RNG
            if (context.getRandom().nextFloat() > MINERALIZE_CHANCE) {
                // Rolls above MINERALIZE_CHANCE end here, before the item registry is scanned, so
                // the scan only happens on the rare successful roll.
                return generatedLoot;
            }

            // Filter all items by mineral type that the item must have at least one of
            List<Item> pool = context.getLevel()
                    .registryAccess()
                    .registryOrThrow(Registries.ITEM)
                    .stream()
                    .filter(item -> {
                        // Tags are tested on the item's built-in registry holder.
                        Holder.Reference<Item> h = item.builtInRegistryHolder();

                        return h.is(GEMS) || h.is(INGOTS) || h.is(NUGGETS) || h.is(RAW);
                    })
                    .toList();

            // If a filtered item pool was generated, add a random item from that pool
            if (!pool.isEmpty()) {
                // nextInt(size) picks an index from 0 to size − 1 with equal weight, so every
                // tagged item is equally likely. An empty pool adds nothing.
                generatedLoot.add(new ItemStack(pool.get(context.getRandom().nextInt(pool.size()))));
            }

            return generatedLoot;
        }

        @Override
        public MapCodec<? extends IGlobalLootModifier> codec() {
            return CODEC.get();
        }
    }
}
