// Stand-in for NeoForge 21.1 (not served here): a loot modifier that applies when all its conditions hold.
package net.neoforged.neoforge.common.loot;

import com.google.gson.JsonArray;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public abstract class LootModifier implements IGlobalLootModifier {
    protected final LootItemCondition[] conditions;

    protected LootModifier(LootItemCondition[] conditionsIn) {
        this.conditions = conditionsIn;
    }

    /**
     * Reads the "conditions" list. The stand-in knows no loot condition types, so only an empty
     * list decodes.
     */
    protected static <T extends LootModifier> RecordCodecBuilder<T, LootItemCondition[]> codecStart(RecordCodecBuilder.Instance<T> instance) {
        return new RecordCodecBuilder<>(json -> {
            JsonArray list = json.getAsJsonArray("conditions");
            if (list == null) throw new IllegalArgumentException("No key conditions in " + json);
            if (!list.isEmpty()) throw new IllegalArgumentException("The stand-in knows no loot condition types: " + list);
            return new LootItemCondition[0];
        });
    }

    @Override
    public final ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        for (LootItemCondition condition : conditions)
            if (!condition.test(context)) return generatedLoot;
        return doApply(generatedLoot, context);
    }

    protected abstract ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context);
}
