/*
 * Gives a player a 60-tick effect on each player tick while the enchWater flag is on, the
 * head-slot item passes m_41793_, the player carries this enchantment, and m_20069_ on the player
 * is true. Because the instance is reissued every qualifying tick, the effect persists as long as
 * all four hold and runs out within three seconds once one fails. The overrides share the flag,
 * allow only level 1, and return a fixed 40 from m_6183_.
 */
package com.sytatia.tonsofenchants.enchantments.ArmorEnchantments.head;

import com.sytatia.tonsofenchants.config.EnableEnchantments;
import com.sytatia.tonsofenchants.enchantments.EnchantmentRegister;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tonsofenchants")
public class enchWaterBreathing extends Enchantment {
    public enchWaterBreathing(Rarity rarity, EnchantmentCategory enchantmentCategory, EquipmentSlot[] eqSlots) {
        super(rarity, enchantmentCategory, eqSlots);
    }

    @SubscribeEvent
    public static void breatheWater(TickEvent.PlayerTickEvent event) {
        if (EnableEnchantments.enchWater.get()) {
            LivingEntity player = event.player;
            ItemStack stack = player.m_6844_(EquipmentSlot.HEAD);
            // The head item's m_41793_ test comes before the enchantment lookup, so a failing head
            // slot skips the lookup.
            if (stack.m_41793_() && EnchantmentHelper.m_44836_(EnchantmentRegister.ENCH_WATER_BREATHING.get(), player) > 0) {
                // This extra condition is checked last. Holding the enchantment alone renews
                // nothing unless m_20069_ is true on that tick.
                if (player.m_20069_())
                    event.player.m_7292_(new MobEffectInstance(MobEffects.f_19608_, 60, 0));
            }
        }
    }

    @Override
    public boolean m_6592_() {
        return EnableEnchantments.enchWater.get();
    }

    @Override
    public boolean m_6594_() {
        return EnableEnchantments.enchWater.get();
    }

    @Override
    public boolean isAllowedOnBooks() {
        return EnableEnchantments.enchWater.get();
    }

    @Override
    public int m_6586_() {
        if (!EnableEnchantments.enchWater.get()) return -1;
        // Returns -1 while the flag is off and 1 otherwise.
        return 1;
    }

    @Override
    public int m_6183_(int level) {
        // Returns 40 whatever level is passed in.
        return 40;
    }

}
