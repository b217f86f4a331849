package com.sytatia.tonsofenchants;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.common.Tags;

/** The mod's four global loot modifiers, which the host runs on the drops of every block it breaks. */
class LootModifierTest {
    private static final BlockPos AT = new BlockPos(0, 60, 4);
    private final Host host = new Host();

    private void hold(ItemStack tool) {
        host.player.setItemSlot(EquipmentSlot.MAINHAND, tool);
    }

    /** What lies dropped at AT, in drop order; it is cleared away. */
    private List<Item> collect() {
        List<ItemEntity> items = host.level.getEntitiesOfClass(ItemEntity.class, new AABB(0, 60, 4, 1, 61, 5), e -> true);
        items.forEach(Entity::discard);
        return items.stream().map(e -> e.getItem().getItem()).toList();
    }

    /** The player breaks the block placed at AT; returns its drops. */
    private List<Item> drops(Block block) {
        host.level.setBlockAndUpdate(AT, block.defaultBlockState());
        host.player.gameMode.destroyBlock(AT);
        return collect();
    }

    /** Breaks stone up to the given number of times, until a break drops more than its cobblestone; returns those extras. */
    private List<Item> extraWithin(int breaks) {
        for (int i = 0; i < breaks; i++) {
            List<Item> drops = drops(Blocks.STONE);
            assertEquals(Items.COBBLESTONE, drops.get(0));
            if (drops.size() > 1) return drops.subList(1, drops.size());
        }
        return List.of();
    }

    @Test
    void midasTouchAddsAGoldIngotOnItsRoll() {
        hold(host.enchanted(Items.IRON_PICKAXE, "midas_touch", 1));
        assertEquals(List.of(Items.GOLD_INGOT), extraWithin(1000));
    }

    @Test
    void smeltingReplacesEachDropByItsSmeltedResult() {
        hold(host.enchanted(Items.IRON_PICKAXE, "smelting", 1));
        assertEquals(List.of(Items.IRON_INGOT), drops(Blocks.IRON_ORE));
        // Dirt has no smelting recipe.
        assertEquals(List.of(Items.DIRT), drops(Blocks.DIRT));
    }

    @Test
    void applesAddsOneAppleOfTheThreeOnItsRoll() {
        hold(host.enchanted(Items.IRON_PICKAXE, "apples_enchantment", 1));
        List<Item> extra = extraWithin(1000);
        assertEquals(1, extra.size());
        assertTrue(List.of(Items.APPLE, Items.GOLDEN_APPLE, Items.ENCHANTED_GOLDEN_APPLE).contains(extra.get(0)), extra.toString());
    }

    @Test
    void mineralizeAddsAGemIngotNuggetOrRawMaterialOnItsRoll() {
        hold(host.enchanted(Items.IRON_PICKAXE, "mineralize", 1));
        List<Item> extra = extraWithin(3000);
        assertEquals(1, extra.size());
        Holder<Item> mineral = extra.get(0).builtInRegistryHolder();
        assertTrue(mineral.is(Tags.Items.GEMS) || mineral.is(Tags.Items.INGOTS) || mineral.is(Tags.Items.NUGGETS)
                || mineral.is(Tags.Items.RAW_MATERIALS), extra.toString());
    }

    @Test
    void withoutTheEnchantmentOrWithoutAToolTheDropsStay() {
        // Broken by the level itself, with no player, even while the player holds a smelting tool.
        hold(host.enchanted(Items.IRON_PICKAXE, "smelting", 1));
        host.level.setBlockAndUpdate(AT, Blocks.IRON_ORE.defaultBlockState());
        host.level.destroyBlock(AT, true);
        assertEquals(List.of(Items.RAW_IRON), collect());

        // An enchanted tool without any of the four: a thousand breaks drop just their own loot.
        hold(host.enchanted(Items.IRON_PICKAXE, "enhanced_efficiency", 1));
        assertEquals(List.of(Items.RAW_IRON), drops(Blocks.IRON_ORE));
        assertEquals(List.of(), extraWithin(1000));
    }

    @Test
    void midasTouchAndSmeltingSwitchedOffLeaveTheDrops() {
        ItemStack pick = host.enchanted(Items.IRON_PICKAXE, "midas_touch", 1);
        pick.enchant(host.enchantment("smelting"), 1);
        hold(pick);
        Host.setConfig("Enchantments", "midas_touch", false);
        Host.setConfig("Enchantments", "smelting", false);
        assertEquals(List.of(Items.RAW_IRON), drops(Blocks.IRON_ORE));
        assertEquals(List.of(), extraWithin(1000));
    }
}
