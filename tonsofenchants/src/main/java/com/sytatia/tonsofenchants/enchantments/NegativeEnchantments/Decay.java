/*
 * Enchantment that wears down items during a player's tick. On each interval it raises the damage
 * of every item in the PU.slots2 slots that carries DECAY and is already damaged. The added amount
 * comes from the player-wide DECAY value, halved with integer division, and not from each item's
 * own level. Most overrides follow the decay config flag, and m_5975_ excludes PRAISE_THE_SUN.
 */
package com.sytatia.tonsofenchants.enchantments.NegativeEnchantments;

import com.sytatia.tonsofenchants.config.EnableEnchantments;
import com.sytatia.tonsofenchants.enchantments.EnchantmentRegister;
import com.sytatia.tonsofenchants.util.PU;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tonsofenchants")
public class Decay extends Enchantment {



    public Decay(Rarity rarityIn,EnchantmentCategory typeIn,EquipmentSlot[] ESlots){
        super(rarityIn,typeIn,ESlots);
    }
    @SubscribeEvent
    public static void decayDurability(TickEvent.PlayerTickEvent event) {
        // Only the end phase decays, so each interval decays once.
        if (EnableEnchantments.decay.get() && event.phase == TickEvent.Phase.END) {
            LivingEntity entity = event.player;
            // Read once per tick, before the interval check, and shared by every slot, so a value
            // of 3 adds 3 / 2 = 1 per interval to each matching item.
            int lvl = EnchantmentHelper.m_44836_(EnchantmentRegister.DECAY.get(), entity);
            // damage enchanted, already worn items every 40 ticks on the server
            if (entity.f_19853_.m_46467_() % 40L == 0L) {
                // Each slot is tested on its own, so several decaying items all take damage in the
                // same interval.
                for (int i = 0; i < PU.slots2.length; i++)
                    if (EnchantmentHelper.m_44843_(EnchantmentRegister.DECAY.get(), entity.m_6844_(PU.slots2[i])) > 0
                            && entity.m_6844_(PU.slots2[i]).m_41773_() >= 1&&!entity.f_19853_.f_46443_)
                        entity.m_6844_(PU.slots2[i]).m_41721_(entity.m_6844_(PU.slots2[i]).m_41773_() + (lvl / 2));
            }
        }
    }
    @Override
    public boolean m_6592_() {
        return EnableEnchantments.decay.get();
    }

    @Override
    public boolean m_6594_() {
        return EnableEnchantments.decay.get();
    }

    @Override
    public boolean isAllowedOnBooks() {
        return EnableEnchantments.decay.get();
    }

    @Override
    public int m_6586_() {
        // Falls back to -1 when decay is off, in step with the other flag-driven overrides.
        if (EnableEnchantments.decay.get()) {
            return 3;
        }else
        return -1;
    }

    @Override
    public boolean m_6591_() {
        return EnableEnchantments.decay.get();
    }

    @Override
    public boolean m_6589_() {
        // Unconditional, unlike its flag-driven neighbours, so it holds even with decay off.
        return true;
    }
    @Override
    protected boolean m_5975_(Enchantment other) {
        // Returns false for PRAISE_THE_SUN, on top of whatever the parent returns.
        return super.m_5975_(other) && other != EnchantmentRegister.PRAISE_THE_SUN.get();
    }

}
