/*
 * Tests for the attribute modifiers five armour enchantments add when a piece is equipped and take
 * off when it is removed or switched off. setItemSlot is the only trigger used, so every change
 * goes through the equipment change handling. Each check reads the attribute's final value against
 * the unequipped values the tests expect: movement speed 0.1, gravity 0.08, step height 0.6 and
 * max health 20.
 */
package com.sytatia.tonsofenchants;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/** Attribute modifiers set when enchanted equipment goes on (setItemSlot posts LivingEquipmentChangeEvent). */
class EquipmentAttributesTest {
    private final Host host = new Host();

    private void wear(EquipmentSlot slot, Item item, String enchantment, int level) {
        // A fresh stack each call, so wearing a new level swaps the item rather than editing the
        // worn one.
        host.player.setItemSlot(slot, host.enchanted(item, enchantment, level));
    }

    private double value(Holder<Attribute> attribute) {
        return host.player.getAttribute(attribute).getValue();
    }

    @Test
    void slownessTakesATenthOfSpeedPerLevelUntilTheLeggingsComeOff() {
        wear(EquipmentSlot.LEGS, Items.IRON_LEGGINGS, "slowness", 2);
        // Level 2 at a tenth per level takes off 20 %: 0.1 × 0.8 = 0.08.
        assertEquals(0.1 * 0.8, value(Attributes.MOVEMENT_SPEED), 1e-9);
        // A new level replaces the modifier; level 10 brings speed to 0.
        wear(EquipmentSlot.LEGS, Items.IRON_LEGGINGS, "slowness", 10);
        assertEquals(0.0, value(Attributes.MOVEMENT_SPEED), 1e-9);

        host.player.setItemSlot(EquipmentSlot.LEGS, ItemStack.EMPTY);
        // Back at 0.1, so taking the leggings off removes the modifier rather than leaving the
        // last one on.
        assertEquals(0.1, value(Attributes.MOVEMENT_SPEED), 1e-9);
    }

    @Test
    void concreteAddsNinePercentGravityPerLevelUntilTheBootsComeOff() {
        wear(EquipmentSlot.FEET, Items.IRON_BOOTS, "concrete", 3);
        // Level 3 at 9 % per level adds 27 %: 0.08 × 1.27 = 0.1016.
        assertEquals(0.08 * 1.27, value(Attributes.GRAVITY), 1e-9);

        host.player.setItemSlot(EquipmentSlot.FEET, ItemStack.EMPTY);
        assertEquals(0.08, value(Attributes.GRAVITY), 1e-9);
    }

    @Test
    void enhancedLocomotionAddsATenthOfSpeedPerLevelUntilTheLeggingsComeOff() {
        wear(EquipmentSlot.LEGS, Items.IRON_LEGGINGS, "enhanced_locomotion", 2);
        // Level 2 adds 20 %: 0.1 × 1.2 = 0.12.
        assertEquals(0.1 * 1.2, value(Attributes.MOVEMENT_SPEED), 1e-9);

        host.player.setItemSlot(EquipmentSlot.LEGS, ItemStack.EMPTY);
        assertEquals(0.1, value(Attributes.MOVEMENT_SPEED), 1e-9);
    }

    @Test
    void horseShoeAddsAFlatStepHeightAtAnyLevelUntilTheBootsComeOff() {
        wear(EquipmentSlot.FEET, Items.IRON_BOOTS, "horse_shoe", 1);
        assertEquals(0.6 + 0.65, value(Attributes.STEP_HEIGHT), 1e-9);
        wear(EquipmentSlot.FEET, Items.IRON_BOOTS, "horse_shoe", 5);
        // Level 5 gives the same 1.25 as level 1, so the 0.65 does not grow with level.
        assertEquals(0.6 + 0.65, value(Attributes.STEP_HEIGHT), 1e-9);

        host.player.setItemSlot(EquipmentSlot.FEET, ItemStack.EMPTY);
        assertEquals(0.6, value(Attributes.STEP_HEIGHT), 1e-9);
    }

    @Test
    void juggerNogAddsTwoMaxHealthPerLevelOnlyFromTheChest() {
        wear(EquipmentSlot.CHEST, Items.IRON_CHESTPLATE, "jugger_nog", 3);
        // Level 3 at 2 per level adds 6 to the base 20.
        assertEquals(26.0, value(Attributes.MAX_HEALTH), 1e-9);

        // The level is read from the chest slot alone: moved to the legs, the bonus goes.
        host.player.setItemSlot(EquipmentSlot.CHEST, ItemStack.EMPTY);
        wear(EquipmentSlot.LEGS, Items.IRON_LEGGINGS, "jugger_nog", 3);
        assertEquals(20.0, value(Attributes.MAX_HEALTH), 1e-9);
    }

    @Test
    void switchedOffTheyTakeTheirModifiersOffAtTheNextChange() {
        ItemStack legs = host.enchanted(Items.IRON_LEGGINGS, "slowness", 2);
        legs.enchant(host.enchantment("enhanced_locomotion"), 2);
        ItemStack boots = host.enchanted(Items.IRON_BOOTS, "concrete", 3);
        boots.enchant(host.enchantment("horse_shoe"), 1);
        host.player.setItemSlot(EquipmentSlot.LEGS, legs);
        host.player.setItemSlot(EquipmentSlot.FEET, boots);
        // One pair of leggings carries both speed enchantments and one pair of boots both foot
        // enchantments, so all five modifiers are on together.
        wear(EquipmentSlot.CHEST, Items.IRON_CHESTPLATE, "jugger_nog", 3);
        assertEquals(26.0, value(Attributes.MAX_HEALTH), 1e-9);

        for (String key : new String[] {"slowness", "concrete", "enhanced_locomotion", "horse_shoe", "jugger_nog"})
            Host.setConfig("Enchantments", key, false);
        // Equipping a plain helmet is an unrelated change; this event is what takes the
        // switched-off modifiers away, even though the enchanted pieces stay worn.
        host.player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.IRON_HELMET));

        assertEquals(0.1, value(Attributes.MOVEMENT_SPEED), 1e-9);
        assertEquals(0.08, value(Attributes.GRAVITY), 1e-9);
        assertEquals(0.6, value(Attributes.STEP_HEIGHT), 1e-9);
        assertEquals(20.0, value(Attributes.MAX_HEALTH), 1e-9);
    }
}
