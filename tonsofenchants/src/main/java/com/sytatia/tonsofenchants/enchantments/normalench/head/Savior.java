/*
 * When a living entity carrying SAVIOR dies, onDeathExecute moves its head, chest, legs and feet
 * items onto a new ArmorStand placed where it died. The handler needs four things: the saviorHead
 * flag on, m_21224_() true, an enchantment value above 0, and game rule f_46133_ off. The other
 * overrides read the same flag, and hand slots are never touched.
 */
package com.sytatia.tonsofenchants.enchantments.normalench.head;

import com.sytatia.tonsofenchants.config.EnableEnchantments;
import com.sytatia.tonsofenchants.enchantments.EnchantmentRegister;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tonsofenchants")
public class Savior extends Enchantment {
    public Savior(Rarity p_44676_, EnchantmentCategory p_44677_, EquipmentSlot[] p_44678_) {
        super(p_44676_, p_44677_, p_44678_);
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

    /**
     * Gives -1 while saviorHead is off and 1 otherwise.
     */
    @Override
    public int m_6586_() {
        if (!EnableEnchantments.saviorHead.get())
            return -1;
        return 1;
    }

    @Override
    public boolean m_6591_() {
        return EnableEnchantments.saviorHead.get();
    }
    @SubscribeEvent
    public static void onDeathExecute(LivingDeathEvent event) {
        // On death without keepInventory, move the worn armor onto a new armor stand
        if (EnableEnchantments.saviorHead.get() && event.getEntityLiving().m_21224_() &&
                EnchantmentHelper.m_44836_(EnchantmentRegister.SAVIOR.get(),
                        event.getEntityLiving()) > 0 && !event.getEntityLiving().m_20193_().m_46469_()
                .m_46207_(GameRules.f_46133_)) {
            // All four stacks are read into locals before any slot is written, because the
            // entity's slots are overwritten further down and the stand must receive what was
            // actually worn.
            ItemStack headStack = event.getEntityLiving().m_6844_(EquipmentSlot.HEAD);
            ItemStack chestStack = event.getEntityLiving().m_6844_(EquipmentSlot.CHEST);
            ItemStack legsStack = event.getEntityLiving().m_6844_(EquipmentSlot.LEGS);
            ItemStack feetStack = event.getEntityLiving().m_6844_(EquipmentSlot.FEET);

            // The stand is created in the dying entity's level and placed at its coordinates. One
            // is made even if all four slots were empty.
            ArmorStand armorStand = new ArmorStand(EntityType.f_20529_,event.getEntityLiving().m_20193_());
            armorStand.m_6034_(event.getEntityLiving().m_20182_().f_82479_, event.getEntityLiving().m_20182_().f_82480_,
                    event.getEntityLiving().m_20182_().f_82481_);
            armorStand.m_8061_(EquipmentSlot.HEAD, headStack);
            armorStand.m_8061_(EquipmentSlot.CHEST, chestStack );
            armorStand.m_8061_(EquipmentSlot.LEGS, legsStack);
            armorStand.m_8061_(EquipmentSlot.FEET, feetStack);

            // The stand's four slots are filled before m_7967_ adds it to the level.
            event.getEntityLiving().m_20193_().m_7967_(armorStand);

            // Writing ItemStack.f_41583_ into each slot after the handoff means the four items end
            // up on the stand and no longer sit in the entity's own slots.
            event.getEntityLiving().m_8061_(EquipmentSlot.HEAD, ItemStack.f_41583_);
            event.getEntityLiving().m_8061_(EquipmentSlot.CHEST, ItemStack.f_41583_);
            event.getEntityLiving().m_8061_(EquipmentSlot.LEGS, ItemStack.f_41583_);
            event.getEntityLiving().m_8061_(EquipmentSlot.FEET, ItemStack.f_41583_);
        }
    }
}
