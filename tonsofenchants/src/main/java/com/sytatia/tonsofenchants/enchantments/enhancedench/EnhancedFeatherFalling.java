package com.sytatia.tonsofenchants.enchantments.enhancedench;

import com.sytatia.tonsofenchants.enchantments.EnchantmentRegister;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The annotation registers this class's static handlers with the event bus, so onFall must stay
 * static.
 */
@Mod.EventBusSubscriber(modid = "tonsofenchants")
public class EnhancedFeatherFalling extends Enchantment {

    public EnhancedFeatherFalling(Rarity rarityIn, EnchantmentCategory typeIn, EquipmentSlot[] slots) {
        super(rarityIn, typeIn, slots);
    }
    public int m_6586_() {
        return 4;
    }
    protected boolean m_5975_(Enchantment ench) {
        // Every enchantment except Enchantments.f_44967_ passes this check; only that one is
        // excluded.
        return ench != Enchantments.f_44967_;

    }

    @SubscribeEvent
    public static void onFall(LivingFallEvent event){
        // Nothing happens unless the helper reports a level above zero for this entity. Each level
        // takes the entity's safe fall distance off the fall once more.
        if(EnchantmentHelper.m_44836_((Enchantment) EnchantmentRegister.ENHANCED_FEATHER_FALLING.get(), event.getEntityLiving()) > 0){
            event.setDistance(event.getDistance() - event.getEntityLiving().m_6056_()
                    * EnchantmentHelper.m_44836_((EnchantmentRegister.ENHANCED_FEATHER_FALLING.get()), event.getEntityLiving()));
        }
    }
}
