/*
 * A static player-tick handler keeps one additive modifier, keyed by
 * EnchantmentRegister.MAX_HEALTH_UUID, on the player's Attributes.f_22276_ attribute, its amount
 * twice the JUGGER_NOG level the player carries. Because it is checked on every tick, putting on,
 * taking off or changing the armor is picked up within a tick, and the modifier is dropped when
 * the level is 0 or the jugNog flag is off. The enchantment overrides read the same flag.
 */
package com.sytatia.tonsofenchants.enchantments.ArmorEnchantments.chest;

import com.sytatia.tonsofenchants.config.EnableEnchantments;
import com.sytatia.tonsofenchants.enchantments.EnchantmentRegister;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tonsofenchants")
public class JuggerNog extends Enchantment {
    public JuggerNog(Rarity pRarity, EnchantmentCategory pCategory, EquipmentSlot[] pApplicableSlots) {
        super(pRarity, pCategory, pApplicableSlots);
    }

    /**
     * There is no phase check, so this runs in both phases of each player tick; the second run
     * finds the amount already matching and changes nothing.
     */
    @SubscribeEvent
    public static void checkIfOnPlayer(TickEvent.PlayerTickEvent event) {
        if (!EnableEnchantments.jugNog.get()) {
            // Switched off, the bonus comes off as well.
            event.player.m_21051_(Attributes.f_22276_).m_22120_(EnchantmentRegister.MAX_HEALTH_UUID);
            return;
        }
        LivingEntity e = event.player;
        // Level 1 gives 2, level 5 gives 10.
        int hpBonus = 2 * EnchantmentHelper.m_44836_(EnchantmentRegister.JUGGER_NOG.get(), event.player);
        // Built on every tick even when it ends up unused; the fixed UUID is what lets the lookup
        // and removal below find it again.
        AttributeModifier MAX_HEALTH_MODIFIER_JUGNOG = new AttributeModifier(EnchantmentRegister.MAX_HEALTH_UUID, "JUGGER NOG", hpBonus, AttributeModifier.Operation.ADDITION);
        if (EnchantmentHelper.m_44836_(EnchantmentRegister.JUGGER_NOG.get(), event.player) > 0) {
           // When m_22109_ reports false for this modifier, as on the first tick with the
           // enchantment, it is added as built.
           if (!event.player.m_21051_(Attributes.f_22276_).m_22109_(MAX_HEALTH_MODIFIER_JUGNOG)) {
               event.player.m_21051_(Attributes.f_22276_).m_22125_(MAX_HEALTH_MODIFIER_JUGNOG);
           }
           else {
               // Replace the modifier when the enchantment level changed
               if (event.player.m_21051_(Attributes.f_22276_).m_22111_(EnchantmentRegister.MAX_HEALTH_UUID).m_22218_() != 2 * EnchantmentHelper.m_44836_(EnchantmentRegister.JUGGER_NOG.get(), event.player)) {
                   // The old amount is compared with twice the level: going from level 3 to level
                   // 2 compares 6 with 4, so it is swapped. Removal by UUID comes first because
                   // the new modifier carries the same UUID.
                   event.player.m_21051_(Attributes.f_22276_).m_22120_(EnchantmentRegister.MAX_HEALTH_UUID);
                   event.player.m_21051_(Attributes.f_22276_).m_22125_(MAX_HEALTH_MODIFIER_JUGNOG);
               }
           }
        }
        else {
            // Level 0, for example after the chest piece comes off, clears the bonus.
            event.player.m_21051_(Attributes.f_22276_).m_22120_(EnchantmentRegister.MAX_HEALTH_UUID);
        }
        return;
    }

    @Override
    public boolean m_6592_() {
        return EnableEnchantments.jugNog.get();
    }

    @Override
    public boolean m_6594_() {
        return EnableEnchantments.jugNog.get();
    }

    @Override
    public boolean isAllowedOnBooks() {
        return EnableEnchantments.jugNog.get();
    }

    @Override
    public int m_6586_() {
        if (!EnableEnchantments.jugNog.get()) {
            return -1;
        }

        return 5;
    }

    /**
     * 10 per level, so 50 at level 5.
     */
    @Override
    public int m_6183_(int pEnchantmentLevel) {
        return 10 * pEnchantmentLevel;
    }


    @Override
    public int m_6175_(int pEnchantmentLevel) {
        return super.m_6175_(pEnchantmentLevel) + 70;
    }
}
