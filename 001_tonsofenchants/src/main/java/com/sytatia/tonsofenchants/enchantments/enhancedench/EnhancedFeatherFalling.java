package com.sytatia.tonsofenchants.enchantments.enhancedench;

import com.sytatia.tonsofenchants.enchantments.EnchantmentRegister;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.enchantment.EnchantmentType;
import net.minecraft.enchantment.Enchantments;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The annotation registers this class's static handlers with the event bus, so onFall must stay
 * static.
 */
@Mod.EventBusSubscriber(modid = "tonsofenchants")
public class EnhancedFeatherFalling extends Enchantment {

    public EnhancedFeatherFalling(Rarity rarityIn, EnchantmentType typeIn, EquipmentSlotType[] slots) {
        super(rarityIn, typeIn, slots);
    }
    public int func_77325_b() {
        return 4;
    }
    protected boolean func_77326_a(Enchantment ench) {
        // Every enchantment except Enchantments.field_180309_e passes this check; only that one is
        // excluded.
        return ench != Enchantments.field_180309_e;

    }

    @SubscribeEvent
    public static void onFall(LivingFallEvent event){
        // Nothing happens unless the helper reports a level above zero for this entity; higher
        // levels act the same as 1.
        if(EnchantmentHelper.func_185284_a((Enchantment) EnchantmentRegister.ENHANCED_FEATHER_FALLING.get(), event.getEntityLiving()) > 0){
            event.getEntityLiving().func_82143_as();
            EnchantmentHelper.func_185284_a((EnchantmentRegister.ENHANCED_FEATHER_FALLING.get()), event.getEntityLiving());
        }
    }
}
