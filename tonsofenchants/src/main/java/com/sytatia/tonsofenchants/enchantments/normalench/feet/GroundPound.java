/*
 * When a living entity that carries GROUND_POUND lands, onFall sets off a call to m_46511_ at its
 * position, with the distance fallen as the strength argument. The overridden members other than
 * the constructor read the same groundPou config flag, so switching the flag off also stops the
 * fall handler.
 */
package com.sytatia.tonsofenchants.enchantments.normalench.feet;

import com.sytatia.tonsofenchants.config.EnableEnchantments;
import com.sytatia.tonsofenchants.enchantments.EnchantmentRegister;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Explosion;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tonsofenchants")
public class GroundPound extends Enchantment {
    public GroundPound(Rarity p_44676_, EnchantmentCategory p_44677_, EquipmentSlot[] p_44678_) {
        super(p_44676_, p_44677_, p_44678_);
    }
    @Override
    public boolean m_6592_() {
        return EnableEnchantments.groundPou.get();
    }
    @Override
    public boolean m_6594_() {
        return EnableEnchantments.groundPou.get();
    }
    @Override
    public boolean isAllowedOnBooks() {
        return EnableEnchantments.groundPou.get();
    }
    /**
     * Gives -1 while groundPou is off and 1 otherwise.
     */
    @Override
    public int m_6586_() {
        if (!EnableEnchantments.groundPou.get())
            return -1;
        return 1;
    }

    @Override
    public boolean m_6591_() {
        return EnableEnchantments.groundPou.get();
    }

    @SubscribeEvent
    public static void onFall(LivingFallEvent event) {
        if (EnableEnchantments.groundPou.get()) {
            // The distance is read before the checks and passed unchanged to m_46511_ after the
            // coordinates, so a fall of 6 blocks gives 6.0F.
            float fallHeight = event.getDistance();
            // Crouching on landing triggers an explosion scaled by the fall distance
            if(event.getEntityLiving().m_6047_() &&
                    EnchantmentHelper.m_44836_(EnchantmentRegister.GROUND_POUND.get(),
                            event.getEntityLiving()) > 0 && !event.getEntityLiving().m_20193_().f_46443_) {
                // m_5634_(2.0F) runs before m_46511_, in the same branch, so both happen only when
                // all three conditions hold.
                event.getEntityLiving().m_5634_(2.0F);
                // The falling entity itself is the first argument, and its current coordinates are
                // the centre, with BlockInteraction.BREAK.
                event.getEntityLiving().m_20193_().m_46511_(event.getEntityLiving(),
                        event.getEntityLiving().m_20182_().f_82479_,
                        event.getEntityLiving().m_20182_().f_82480_,
                        event.getEntityLiving().m_20182_().f_82481_,
                        fallHeight, Explosion.BlockInteraction.BREAK);
            }
        }
    }
}
