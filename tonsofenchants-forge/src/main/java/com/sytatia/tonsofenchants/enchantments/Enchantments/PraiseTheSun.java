/*
 * Declares an enchantment driven by a per-player tick handler that runs only in the end phase.
 * When m_46461_ holds and f_46443_ is false on the player's level, every equipped stack that
 * passes m_41768_ and carries the enchantment gets m_41721_ called with its m_41773_ value minus
 * one. That write happens only on ticks whose game time is a multiple of 60. Every override
 * follows the praiseTS flag, except m_6183_, which is constant.
 */
package com.sytatia.tonsofenchants.enchantments.Enchantments;

import com.sytatia.tonsofenchants.config.EnableEnchantments;
import com.sytatia.tonsofenchants.enchantments.EnchantmentRegister;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tonsofenchants")
public class PraiseTheSun extends Enchantment {

    public PraiseTheSun (Enchantment.Rarity rarity, EnchantmentCategory enchantmentCategory, EquipmentSlot[] eqSlots) {
        super (rarity, enchantmentCategory, eqSlots);
    }

    @SubscribeEvent
    public static void repairArmor (TickEvent.PlayerTickEvent event) {
        // Only the end phase repairs, so each 60th tick repairs once.
        if (!EnableEnchantments.praiseTS.get () || event.phase != TickEvent.Phase.END){
           return;
        }
        Player player = event.player;
        // Both level checks come before the slot loop, so when either fails no stack is looked up.
        if (player.m_9236_().m_46461_() && !player.m_9236_().f_46443_) {
            // EquipmentSlot.values() covers every slot, hands as well as armor, so held items are
            // included in the scan.
            EquipmentSlot[] slots = EquipmentSlot.values();

            for (EquipmentSlot slot : slots) {
                ItemStack stack = player.m_6844_ (slot);
                if (stack.m_41768_ ()
                        &&EnchantmentHelper.getTagEnchantmentLevel (EnchantmentRegister.PRAISE_THE_SUN.get (), stack) > 0) {
                    // Game time is tested per stack. At time 120 every qualifying stack has its
                    // m_41773_ value lowered by one on that same tick, while at time 121 none is
                    // changed.
                    if (player.m_9236_().m_46467_() % 60L == 0L)
                        stack.m_41721_(stack.m_41773_() - 1);
                    }
                }
            }
        }


    @Override
    public boolean m_6592_ () {
        return EnableEnchantments.praiseTS.get ();
    }

    @Override
    public boolean m_6594_ () {
        return EnableEnchantments.praiseTS.get ();
    }

    @Override
    public boolean isAllowedOnBooks () {
        return EnableEnchantments.praiseTS.get ();
    }

    @Override
    public int m_6586_ () {
        if (!EnableEnchantments.praiseTS.get ()) {
            return -1;
        }
        return 1;
    }
    @Override
    public int m_6183_ (int modLevel) {
        // Returns 55 for every level, ignoring modLevel.
        return 55;
    }
}
