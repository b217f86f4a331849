/*
 * Declares an enchantment whose static handler, registered on the mod's event bus, reacts to each
 * living attack event. When the config flag is on and the attacker's main-hand item carries the
 * registered lifesteal enchantment, it calls PU.lifeSteal with the attacker and the attack amount.
 * The same flag drives every overridden boolean method here. It also drives m_6586_, which returns
 * -1 while the flag is off and 3 while it is on.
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


    public LifestealArrow (Enchantment.Rarity rarity, EnchantmentCategory enchantmentCategory, EquipmentSlot[] eqSlots) {
        super (rarity, enchantmentCategory, eqSlots);
    }

    @SubscribeEvent
    public static void afterAttack (LivingAttackEvent event) {
        // The config flag is tested first, so no level lookup happens while the feature is off.
        // The level comes from the main-hand item of the attacker, the source's living entity,
        // and the event's damage amount is passed on unchanged.
        if (EnableEnchantments.healthArr.get () && event.getSource ().m_7639_ () instanceof LivingEntity attacker &&
                EnchantmentHelper.m_44843_(EnchantmentRegister.LIFESTEAL.get (), attacker.m_6844_ (EquipmentSlot.MAINHAND)) > 0){
            PU.lifeSteal (attacker,event.getAmount ());
        }
    }

    @Override
    public boolean m_6592_ () {
        return EnableEnchantments.healthArr.get ();
    }

    @Override
    public boolean m_6594_ () {
        return EnableEnchantments.healthArr.get ();
    }

    @Override
    public boolean isAllowedOnBooks () {
        return EnableEnchantments.healthArr.get ();
    }

    @Override
    public int m_6586_ () {
        if (!EnableEnchantments.healthArr.get ()){
            return -1;
        }
        return 3;
    }

    @Override
    public int m_6183_ (int modLevel) {
        // Grows by 10 per level, so level 1 gives 10 and level 3 gives 30.
        return 10*modLevel;
    }

    @Override
    public int m_6175_ (int modLevel) {
        // Adds a fixed 70 to whatever the base class returns for the same level.
        return super.m_6175_ (modLevel)+70;
    }
}
