/*
 * Defines an enchantment whose static tick handler, registered with the mod's event bus, lowers
 * the stored value of up to six equipped stacks by one per pass. On each player tick the handler
 * checks three nested guards, then visits four armour slots and two hand stacks in turn. For each
 * stack it tests one flag and requires the helper's level for SOLAR_POWERED to be above zero. It
 * then writes back the stack's func_77952_i() minus one.
 */
package com.sytatia.tonsofenchants.enchantments.goodench;

import com.sytatia.tonsofenchants.enchantments.EnchantmentRegister;

import java.util.Random;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.enchantment.EnchantmentType;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tonsofenchants")
public class SolarPowered extends Enchantment
{


    public SolarPowered(Rarity rarityIn, EnchantmentType typeIn, EquipmentSlotType[] slots) {
        super(rarityIn, typeIn, slots);
    }

    /**
     * The argument is ignored, so every level gets 30.
     */
    @Override
    public int func_77321_a(int enchantmentLevel) {
        return 30;
    }
    public int func_77319_d() {
        return 1;
    }



    /**
     * Each event carries one player; every slot read and write goes through that player.
     */
    @SubscribeEvent
    public static void repairArmor(TickEvent.PlayerTickEvent e){
        Random r = new Random();
        float prob = r.nextFloat();

        PlayerEntity p = e.player;
        // All three nested guards must pass before any slot is read or changed. Only the end phase
        // repairs, so each pass repairs once.
        if(!p.field_70170_p.field_72995_K && e.phase == TickEvent.Phase.END){
            // runs once every 20 ticks, repairing one point of durability per enchanted item
            if(p.field_70170_p.func_72912_H().func_82573_f()%20 == 0){
                if(!p.field_70170_p.func_226690_K_()){
                    // The level test requires a result above zero, so a stack the helper reports
                    // at level 0 is not touched. A value of 7 is written back as 6.
                    if(p.func_184582_a(EquipmentSlotType.HEAD).func_77948_v() && EnchantmentHelper.func_77506_a(EnchantmentRegister.SOLAR_POWERED.get(), p.func_184582_a(EquipmentSlotType.HEAD)) > 0){
                        p.func_184582_a(EquipmentSlotType.HEAD).func_196085_b(p.func_184582_a(EquipmentSlotType.HEAD).func_77952_i() - 1);
                    }
                    if(p.func_184582_a(EquipmentSlotType.CHEST).func_77951_h() && EnchantmentHelper.func_77506_a(EnchantmentRegister.SOLAR_POWERED.get(), p.func_184582_a(EquipmentSlotType.CHEST)) > 0){
                        p.func_184582_a(EquipmentSlotType.CHEST).func_196085_b(p.func_184582_a(EquipmentSlotType.CHEST).func_77952_i() -1);
                    }
                    if(p.func_184582_a(EquipmentSlotType.LEGS).func_77951_h() && EnchantmentHelper.func_77506_a(EnchantmentRegister.SOLAR_POWERED.get(), p.func_184582_a(EquipmentSlotType.LEGS)) > 0){
                        p.func_184582_a(EquipmentSlotType.LEGS).func_196085_b(p.func_184582_a(EquipmentSlotType.LEGS).func_77952_i() -1);
                    }
                    if(p.func_184582_a(EquipmentSlotType.FEET).func_77951_h() && EnchantmentHelper.func_77506_a(EnchantmentRegister.SOLAR_POWERED.get(), p.func_184582_a(EquipmentSlotType.FEET)) > 0){
                        p.func_184582_a(EquipmentSlotType.FEET).func_196085_b(p.func_184582_a(EquipmentSlotType.FEET).func_77952_i() - 1);

                    }
                    // For the hands, the level is read through func_184582_a, while the flag test
                    // and the write use func_184614_ca() and func_184592_cb().
                    if(p.func_184614_ca().func_77951_h() && EnchantmentHelper.func_77506_a(EnchantmentRegister.SOLAR_POWERED.get(), p.func_184582_a(EquipmentSlotType.MAINHAND)) > 0){
                        p.func_184614_ca().func_196085_b(p.func_184614_ca().func_77952_i() - 1);
                    }
                    if(p.func_184592_cb().func_77951_h() && EnchantmentHelper.func_77506_a(EnchantmentRegister.SOLAR_POWERED.get(), p.func_184582_a(EquipmentSlotType.OFFHAND)) > 0){
                        p.func_184592_cb().func_196085_b(p.func_184592_cb().func_77952_i() - 1);
                    }
                }

            }
        }

    }
}
