/*
 * Registers two global loot modifier codecs under the "tonsofenchants" namespace and defines the
 * modifiers they decode. MidasTouchModifier may append one stack of a configured item to the
 * generated drops. Smelting replaces each drop with the recipe output looked up from the level.
 * Each class builds its codec lazily, and codec() returns that same instance, so the registered
 * serializer and the one a modifier reports are the same object.
 */
package com.sytatia.tonsofenchants.loot;

import com.google.common.base.Suppliers;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.function.Supplier;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.jetbrains.annotations.NotNull;

public class LootModifiers
{
    public static final DeferredRegister<Codec<? extends IGlobalLootModifier>> LOOT_MODIFIER_SERIALIZERS = DeferredRegister.create(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, "tonsofenchants");
    public static final RegistryObject<Codec<MidasTouchModifier>> MIDAS_GOLD_ITEM = LOOT_MODIFIER_SERIALIZERS.register("midas_touch_gold", MidasTouchModifier.CODEC);
    public static final RegistryObject<Codec<Smelting>> SMELTING = LOOT_MODIFIER_SERIALIZERS.register("smelting", Smelting.CODEC);

    protected static class MidasTouchModifier extends LootModifier
    {
        /**
         * Suppliers.memoize builds the codec on the first get() and returns that same instance
         * afterwards. The codec reads the shared condition fields through codecStart, plus an
         * "item" field resolved through the item registry.
         */
        public final static Supplier<Codec<MidasTouchModifier>> CODEC = Suppliers.memoize(() ->
                RecordCodecBuilder.create(inst -> codecStart(inst)
                            .and(ForgeRegistries.ITEMS.getCodec().fieldOf("item").forGetter(m -> m.item))
                            .apply(inst, MidasTouchModifier::new)));

        private final Item item;
        protected MidasTouchModifier(LootItemCondition[] conditionsIn, Item item) {
            super(conditionsIn);
            this.item = item;
        }

        @NotNull
        @Override
        protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context)
        {
            // Adds exactly one item of the configured type when the context value is at most
            // 0.025; otherwise the drops pass through unchanged. The incoming list itself is
            // mutated and returned, not copied.
            if(context.m_230907_().m_188501_() <= 0.025f)
            {
                generatedLoot.add(new ItemStack(item));
            }
            return generatedLoot;
        }

        @Override
        public Codec<? extends IGlobalLootModifier> codec() {
            return CODEC.get();
        }
    }


    protected static class Smelting extends LootModifier
    {

        /**
         * Only the shared condition fields are decoded, so the constructor takes just the
         * conditions.
         */
        public final static Supplier<Codec<Smelting>> CODEC = Suppliers.memoize(() ->
                RecordCodecBuilder.create(inst -> codecStart(inst)
                        .apply(inst, Smelting::new)));

        public Smelting(LootItemCondition[] conditionsIn) {
            super(conditionsIn);
        }

        @NotNull
        @Override
        public ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
            // A new list is filled rather than editing generatedLoot, giving one output stack per
            // input stack in the same order.
            ObjectArrayList<ItemStack> ret = new ObjectArrayList<>();
            generatedLoot.forEach(stack -> ret.add(smelt(stack, context)));
            return ret;
        }

        private static ItemStack smelt(ItemStack stack, LootContext context){
            // Looks up a recipe of type RecipeType.f_44108_ matching a container that holds only
            // this stack. No match, or a result for which m_41619_ is true, keeps the original
            // stack. Otherwise the output count is the input count times the recipe's output
            // count: 3 input items with a recipe yielding 1 become a stack of 3.
            return context.m_78952_().m_7465_()
                    .m_44015_(RecipeType.f_44108_, new SimpleContainer(stack), context.m_78952_())
                    .map(smeltingRecipe -> smeltingRecipe.m_8043_(context.m_78952_().m_9598_()))
                    .filter(itemStack -> !itemStack.m_41619_())
                    .map(itemStack -> ItemHandlerHelper.copyStackWithSize(itemStack, stack.m_41613_() * itemStack.m_41613_()))
                    .orElse(stack);
        }

        @Override
        public Codec<? extends IGlobalLootModifier> codec() {
            return CODEC.get();
        }
    }
}
