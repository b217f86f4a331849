/*
 * When an entity carrying this enchantment dies, moves each non-empty armor-type equipment stack
 * onto a new armor stand spawned where it died, and clears those slots on the entity. The handler
 * returns early if the saviorHead config flag is off, if the entity's enchantment level is 0 or
 * less, or if the world's game rule f_46133_ is true. The overrides expose the same flag and allow
 * only level 1.
 */
package com.sytatia.tonsofenchants.enchantments.ArmorEnchantments.head;

import com.sytatia.tonsofenchants.config.EnableEnchantments;
import com.sytatia.tonsofenchants.enchantments.EnchantmentRegister;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tonsofenchants")
public class Savior extends Enchantment {
    public Savior(Rarity rarity, EnchantmentCategory enchantmentCategory, EquipmentSlot[] eqSlots) {
        super(rarity, enchantmentCategory, eqSlots);
    }

    @SubscribeEvent
    public static void onDeathExecute(LivingDeathEvent event) {
        if (!(EnableEnchantments.saviorHead.get())) return;

        LivingEntity entity = event.getEntity();
        int saviorLevel = EnchantmentHelper.m_44836_(EnchantmentRegister.SAVIOR.get(), entity);
        // The level only decides whether the handler runs; a higher level does nothing more.
        if (saviorLevel <= 0) return;

        Level world = entity.m_20193_();
        // When this rule is on, nothing is moved and the armor stays on the entity.
        if (world.m_46469_().m_46207_(GameRules.f_46133_)) return;

        // Move the worn armor onto an armor stand placed where the entity died
        ArmorStand armorStand = new ArmorStand(EntityType.f_20529_, world);
        // Places the stand at the entity's three coordinates before the stand is added to the
        // world.
        armorStand.m_6034_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());

        // Only ARMOR-type slots are visited, so hand slots keep their items.
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (slot.m_20743_() == EquipmentSlot.Type.ARMOR) {
                ItemStack stack = entity.m_6844_(slot);
                // Stacks for which m_41619_ is true are skipped, so those slots on the stand keep
                // their defaults.
                if (!stack.m_41619_()) {
                    // The stack is given to the stand first. The entity's slot is then overwritten
                    // with ItemStack.f_41583_, so the entity no longer holds what it handed over.
                    armorStand.m_8061_(slot, stack);
                    entity.m_8061_(slot, ItemStack.f_41583_);
                }
            }
        }

        // The stand is added only after every armor slot has been handled, so it enters the world
        // already wearing the moved items.
        world.m_7967_(armorStand);
    }


    @Override
    public boolean m_6592_() {
        return EnableEnchantments.saviorHead.get();
    }

    @Override
    public boolean m_6594_() {
        return EnableEnchantments.saviorHead.get();
    }

    @Override
    public boolean isAllowedOnBooks() {
        return EnableEnchantments.saviorHead.get();
    }

    @Override
    public int m_6586_() {
        if (!EnableEnchantments.saviorHead.get()) return -1;
        // Returns -1 while the flag is off and 1 otherwise.
        return 1;
    }

    @Override
    public boolean m_6591_() {
        return EnableEnchantments.saviorHead.get();
    }
}
