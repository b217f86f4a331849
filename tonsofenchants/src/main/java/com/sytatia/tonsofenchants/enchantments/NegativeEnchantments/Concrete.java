/*
 * Enchantment whose listener keeps a MULTIPLY_TOTAL modifier on the Forge entity-gravity attribute
 * of a falling entity, sized by the CONCRETE value m_44836_ reports for that entity. On each
 * LivingFallEvent the handler recomputes the amount. It adds the modifier, swaps it when the
 * stored amount differs, or removes it by CONCRETE_UUID when the value is zero. The shared UUID is
 * what lets one handler find its own modifier again. Most overrides follow the heavy config flag.
 */
package com.sytatia.tonsofenchants.enchantments.NegativeEnchantments;

import com.sytatia.tonsofenchants.config.EnableEnchantments;
import com.sytatia.tonsofenchants.enchantments.EnchantmentRegister;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tonsofenchants")
public class Concrete extends Enchantment {

    public Concrete(Rarity pRarity, EnchantmentCategory pCategory, EquipmentSlot[] pApplicableSlots)
    {
        super(pRarity,pCategory,pApplicableSlots);
    }

    @SubscribeEvent
    public static void fallFaster(LivingFallEvent event){
        if (EnableEnchantments.heavy.get()) {
            event.getEntityLiving();
            // A value of 2 gives 0.09 * 2 = 0.18, and because the multiplier is an int the amounts
            // step in 0.09s.
            double gravity = 0.09 * EnchantmentHelper.m_44836_(EnchantmentRegister.CONCRETE.get(), event.getEntityLiving());
            // Built before the branch because both the add path and the replace path need the same
            // instance.
            AttributeModifier CONCRETE = new AttributeModifier(EnchantmentRegister.CONCRETE_UUID,"CONCRETE", gravity, AttributeModifier.Operation.MULTIPLY_TOTAL);
            if(EnchantmentHelper.m_44836_(EnchantmentRegister.CONCRETE.get(),event.getEntityLiving())>0)
            {
                if(!event.getEntityLiving().m_21051_(ForgeMod.ENTITY_GRAVITY.get()).m_22109_(CONCRETE)) {
                    event.getEntityLiving().m_21051_(ForgeMod.ENTITY_GRAVITY.get()).m_22125_(CONCRETE);
                }else{
                    // replace the modifier when the enchantment level changed
                    if(event.getEntityLiving().m_21051_(ForgeMod.ENTITY_GRAVITY.get()).m_22111_(EnchantmentRegister.CONCRETE_UUID).m_22218_()!=gravity) {
                        // The old entry goes first because the new modifier reuses CONCRETE_UUID,
                        // so the two could not sit side by side.
                        event.getEntityLiving().m_21051_(ForgeMod.ENTITY_GRAVITY.get()).m_22120_(EnchantmentRegister.CONCRETE_UUID);
                        event.getEntityLiving().m_21051_(ForgeMod.ENTITY_GRAVITY.get()).m_22125_(CONCRETE);
                    }
                }
            }
            else
            {
                // This also runs on falls where the value is zero, so removing the enchantment
                // clears the modifier at the next fall and not at once.
                event.getEntityLiving().m_21051_(ForgeMod.ENTITY_GRAVITY.get()).m_22120_(EnchantmentRegister.CONCRETE_UUID);
            }
        }
    }

    @Override
    public boolean m_6592_() {
        return EnableEnchantments.heavy.get();
    }

    @Override
    public boolean m_6594_() {
        return EnableEnchantments.heavy.get();
    }

    @Override
    public boolean isAllowedOnBooks() {
        return EnableEnchantments.heavy.get();
    }

    @Override
    public int m_6586_() {
        // Falls back to -1 when heavy is off, in step with the other flag-driven overrides.
        if (EnableEnchantments.heavy.get()) {
            return 3;
        }else
            return -1;
    }

    @Override
    public boolean m_6589_() {
        return true;
    }

    @Override
    public boolean m_6591_() {
        return EnableEnchantments.heavy.get();
    }

    @Override
    protected boolean m_5975_(Enchantment other) {
        // Returns false for SPRINGY, on top of whatever the parent returns.
        return super.m_5975_(other) && other != EnchantmentRegister.SPRINGY.get();
    }


}
