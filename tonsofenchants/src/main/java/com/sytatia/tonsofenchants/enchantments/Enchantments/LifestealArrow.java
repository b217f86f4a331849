/*
 * Defines an enchantment that is gated throughout by the healthArr config flag, plus a static
 * listener that the Forge event bus finds through the class annotation. When a living attacker
 * causes a LivingAttackEvent, the listener looks up the LIFESTEAL level on the attacker's stack
 * and hands the attacker and the event amount to PU.lifeSteal. The overrides read the flag on each
 * call, so their answers follow the current config value.
 */
package com.sytatia.tonsofenchants.enchantments.Enchantments;

import com.sytatia.tonsofenchants.config.EnableEnchantments;
import com.sytatia.tonsofenchants.enchantments.EnchantmentRegister;
import com.sytatia.tonsofenchants.util.PU;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tonsofenchants")
public class LifestealArrow extends Enchantment {


    public LifestealArrow(Rarity pRarity, EnchantmentCategory pCategory, EquipmentSlot[] pApplicableSlots) {
        super(pRarity, pCategory, pApplicableSlots);
    }

    /**
     * Runs for every LivingAttackEvent. The flag is tested first, so while it is off no source or
     * equipment lookup happens. A null or non-living m_7639_ result fails the pattern match and is
     * skipped.
     */
    @SubscribeEvent
    public static void afterAttack(LivingAttackEvent event){
        // Only the main-hand stack of the attacker, the source's living entity, is checked. Any
        // level above zero passes the full event amount on, whatever the level.
        if(EnableEnchantments.healthArr.get() && event.getSource().m_7639_() instanceof LivingEntity attacker && EnchantmentHelper.m_44843_(EnchantmentRegister.LIFESTEAL.get(), attacker.m_6844_(EquipmentSlot.MAINHAND)) > 0){
            // This listener neither changes nor cancels the event.
            PU.lifeSteal(attacker, event.getAmount());
        }
    }

    @Override
    public boolean m_6592_() {
        return EnableEnchantments.healthArr.get();
    }

    @Override
    public boolean m_6594_() {
        return EnableEnchantments.healthArr.get();
    }

    @Override
    public boolean isAllowedOnBooks() {
        return EnableEnchantments.healthArr.get();
    }

    @Override
    public int m_6586_() {
        // With the flag off this returns -1 instead of 3.
        if(!EnableEnchantments.healthArr.get()){return -1;}
        return 3;
    }

    @Override
    public int m_6183_(int pEnchantmentLevel) {
        // The value grows linearly with the level: level 1 gives 10 and level 3 gives 30.
        return 10 * pEnchantmentLevel;
    }

    @Override
    public int m_6175_(int pEnchantmentLevel) {
        // Adds a fixed 70 to the superclass value for the same level.
        return super.m_6175_(pEnchantmentLevel) + 70;
    }

}
