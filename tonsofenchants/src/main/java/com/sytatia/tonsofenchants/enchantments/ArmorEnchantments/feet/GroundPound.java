/*
 * A static fall-event handler: when a living entity with m_6047_() true and GROUND_POUND lands
 * from a distance above 3, it calls m_5634_(2) on that entity and PU.explode at its position,
 * passing the fall distance as the last argument, so longer falls pass larger values. Every
 * override returns the groundPou flag, or for m_6586_ -1 when it is off and 1 when on.
 */
package com.sytatia.tonsofenchants.enchantments.ArmorEnchantments.feet;

import com.sytatia.tonsofenchants.config.EnableEnchantments;
import com.sytatia.tonsofenchants.enchantments.EnchantmentRegister;
import com.sytatia.tonsofenchants.util.PU;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tonsofenchants")
public class GroundPound extends Enchantment {
    public GroundPound(Rarity pRarity, EnchantmentCategory pCategory, EquipmentSlot[] pApplicableSlots) {
        super(pRarity, pCategory, pApplicableSlots);
    }

    @SubscribeEvent
    public static void onFall(LivingFallEvent event) {
        // Check if ench is enabled
        if (! EnableEnchantments.groundPou.get()) {
            return;
        }

        float fallHeight = event.getDistance();
        // Any living entity can reach this handler, not only players, despite the variable name.
        LivingEntity player = event.getEntityLiving();
        if (event.getEntityLiving().m_6047_() && EnchantmentHelper.m_44836_(EnchantmentRegister.GROUND_POUND.get(), event.getEntityLiving()) > 0) {
            // The test is strict: a fall of exactly 3 does nothing, one of 7.5 passes 7.5. This
            // handler neither cancels the event nor changes its distance.
            if ((!event.getEntityLiving().f_19853_.f_46443_)  && fallHeight > 3f) {
                event.getEntityLiving().m_5634_(2);
                PU.explode(player, player.f_19853_, player.m_20182_(), fallHeight);
            }
        }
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

    @Override
    public int m_6586_() {
        if (!EnableEnchantments.groundPou.get()) {
            return -1;
        }

        return 1;
    }

    @Override
    public boolean m_6591_() {
        return EnableEnchantments.groundPou.get();
    }
}
