/*
 * Static client-side helpers built around the local player: spawning a lightning bolt or any
 * entity at a position, reading equipped items and coordinates, drawing random numbers, reading
 * enchantment levels, and keeping an attribute modifier on an entity in step with an enchantment.
 * Most helpers fetch the player from the Minecraft singleton on each call, so they need a player
 * to exist when called.
 */
package com.sytatia.tonsofenchants.util;

import java.util.Map;
import java.util.UUID;

import com.google.common.collect.Multimap;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;

public class PlayerUtils {
    /**
     * These static fields are read once, when the class first loads, and are never refreshed, so
     * the helpers below read the current player instead.
     */
    public static long MINECRAFT_WINDOW =  Minecraft.m_91087_().m_91268_().m_85439_();
    public static LivingEntity getPlayer = Minecraft.m_91087_().f_91074_;
    public static void spawnLightning(LivingEntity player,Level world,  double locX, double locY, double locZ)
    {
        // The bolt is built with the given world, but the next lines add it to the player's own
        // level.
        LightningBolt bolt = new LightningBolt(EntityType.f_20465_, world);
        bolt.m_6034_(locX,locY,locZ);
        player.m_20193_().m_7967_(bolt);
    }

    public static void addAttributeModifierToItemStack(ItemStack itemStack, Attribute attribute, AttributeModifier modifier, EquipmentSlot modifierSlot)
    {
        // Copy the item's default modifiers into its tag first so they are kept once a custom one is added
        if(!itemStack.m_41782_() || !itemStack.m_41783_().m_128425_("AttributeModifiers", 9))
        {
            Multimap<Attribute, AttributeModifier> multimap = itemStack.m_41638_(modifierSlot);
            for( Map.Entry<Attribute, AttributeModifier> entry : multimap.entries())
            {
                itemStack.m_41643_(entry.getKey(), entry.getValue(), modifierSlot);
            }
        }

        // The requested modifier is added after any default ones have been copied, so it sits
        // alongside them.
        itemStack.m_41643_(attribute, modifier, modifierSlot);
    }
    /**
     * The position is set before the entity is added, so it enters the world at the target
     * coordinates.
     */
    public static void spawnEntity(Entity entity,Level world, double locX, double locY, double locZ)
    {
        entity.m_6034_(locX, locY,locZ);
        world.m_7967_(entity);
    }
    public static Level world()
    {
        return Minecraft.m_91087_().f_91074_.m_20193_();
    }
    public static ItemStack slotHead() { return Minecraft.m_91087_().f_91074_.m_6844_(EquipmentSlot.HEAD);}

    /**
     * Like slotHead and world(), these read the current player on every call.
     */
    public static ItemStack slotChest() { return Minecraft.m_91087_().f_91074_.m_6844_(EquipmentSlot.CHEST);}

    public static ItemStack slotLegs() { return Minecraft.m_91087_().f_91074_.m_6844_(EquipmentSlot.LEGS);}

    public static ItemStack slotFeet(){ return Minecraft.m_91087_().f_91074_.m_6844_(EquipmentSlot.FEET);}

    public static double positionX() {return Minecraft.m_91087_().f_91074_.m_20182_().f_82479_;}
    public static double positionY() {return Minecraft.m_91087_().f_91074_.m_20182_().f_82480_;}
    public static double positionZ() {return Minecraft.m_91087_().f_91074_.m_20182_().f_82481_;}
    /**
     * Math.random gives a value in [0, 1), so with min 2 and max 5 the result lies in [2, 5).
     */
    public static double generateRandomNumber(double min, double max){return (min + Math.random() * (max - min));}
    public static int returnItemEnchantLevel(Enchantment enchant, ItemStack stack) {return EnchantmentHelper.m_44843_(enchant, stack);}
    /**
     * Keeps a single modifier, keyed by uuid, on the entity's attribute. While the enchantment
     * lookup returns above zero, the modifier is added or refreshed. Otherwise it is removed.
     * Because the uuid stays the same, repeated calls, such as one each tick, do not stack copies.
     */
    public static void applyAttribute(LivingEntity player, double amount, Attribute attribute, AttributeModifier.Operation operation, UUID uuid, Enchantment enchantment, String name)
    {
        AttributeModifier attributeModifier = new AttributeModifier(uuid, name, amount, operation);
        if(EnchantmentHelper.m_44836_(enchantment, player) > 0) {

            if(!player.m_21051_(attribute).m_22109_(attributeModifier))
            {
                player.m_21051_(attribute).m_22125_(attributeModifier);
            } else
            {
                // Replacement only happens when the stored amount differs. For example, a stored
                // 2.0 with a requested 4.0 is removed by uuid and re-added at 4.0, while a
                // matching amount is left alone.
                if(player.m_21051_(attribute).m_22111_(uuid).m_22218_() != amount)
                {
                    player.m_21051_(attribute).m_22120_(uuid);
                    player.m_21051_(attribute).m_22125_(attributeModifier);
                }
            }
        }  else
        {
            // Removal is by uuid, so the modifier goes away once the enchantment lookup returns
            // zero.
            player.m_21051_(attribute).m_22120_(uuid);
        }
    }
}
