/*
 * Defines an Enchantment subclass and a static player-tick handler, both gated by
 * EnableEnchantments.enHand. On every tick the handler keeps at most one AttributeModifier, keyed
 * by EnchantmentRegister.ENHANCED_HANDLING_UUID, on the player's Attributes.f_22283_ instance. It
 * adds the modifier when it is absent and swaps it when its stored amount no longer equals the
 * current level. It removes it when m_44836_ finds no enchantment on the player or when the flag
 * is off. Because removal goes by that one UUID, it clears the modifier whatever amount it held.
 */
package com.sytatia.tonsofenchants.enchantments.enhancedench;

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
public class EnhancedHandling extends Enchantment {

    public EnhancedHandling(Rarity rarity, EnchantmentCategory type, EquipmentSlot[] slots)
    {
        super(rarity, type, slots);
    }

    public boolean m_6592_() {
        return EnableEnchantments.enHand.get();
    }

    public boolean m_6594_() {
        return EnableEnchantments.enHand.get();
    }

    public boolean isAllowedOnBooks() {
        return EnableEnchantments.enHand.get();
    }

    public int m_6586_() {
        return EnableEnchantments.enHand.get() ? 3 : -1;
    }

    /**
     * Returns the minimal value of enchantability needed on the enchantment level passed.
     */
    public int m_6183_(int level) {
        // Level 1 gives 10 and level 3 gives 30.
        return 10 * level;
    }

    /**
     * Returns the maximum value of enchantability needed on the enchantment level passed.
     */
    public int m_6175_(int level) {
        return super.m_6175_(level) + 70;
    }

    @SubscribeEvent
    public static void recoverFaster(TickEvent.PlayerTickEvent event){
        if (EnableEnchantments.enHand.get()) {
            // level is read from the m_21205_() stack alone, while the gate below uses m_44836_ on
            // the whole player.
            int level = EnchantmentHelper.m_44843_(EnchantmentRegister.ENHANCED_HANDLING.get(), event.player.m_21205_());
            LivingEntity entityLivingBaseIn = event.player;
            // MULTIPLY_TOTAL scales the attribute total by (1 + amount), so level 3 makes it four
            // times as large. The modifier is built on every tick, even when the branch taken
            // never uses it.
            AttributeModifier modifier = new AttributeModifier(EnchantmentRegister.ENHANCED_HANDLING_UUID,
                    "RECOVERY SQUARED", level, AttributeModifier.Operation.MULTIPLY_TOTAL);
            if (EnchantmentHelper.m_44836_(EnchantmentRegister.ENHANCED_HANDLING.get(), entityLivingBaseIn) > 0) {
                // When m_22109_ reports false for the new modifier it is added. Otherwise the
                // stored amount is compared below, so nothing is re-added on ticks where the level
                // is unchanged.
                if (!entityLivingBaseIn.m_21051_(Attributes.f_22283_).m_22109_(modifier)) {
                    entityLivingBaseIn.m_21051_(Attributes.f_22283_).m_22125_(modifier);
                }
                else{
                    // If the held item goes from level 2 to level 3, the stored 2.0 differs from
                    // 3. The old modifier is then replaced with one carrying 3.
                    if(entityLivingBaseIn.m_21051_(Attributes.f_22283_).m_22111_(EnchantmentRegister.ENHANCED_HANDLING_UUID).m_22218_() != level){
                        // Removing by UUID before adding keeps only one modifier with this UUID on
                        // the attribute.
                        entityLivingBaseIn.m_21051_(Attributes.f_22283_).m_22120_(EnchantmentRegister.ENHANCED_HANDLING_UUID);
                        entityLivingBaseIn.m_21051_(Attributes.f_22283_).m_22125_(modifier);
                    }
                }
            } else {
                // Clears the bonus on the first tick that m_44836_ no longer finds the enchantment
                // on the player.
                entityLivingBaseIn.m_21051_(Attributes.f_22283_).m_22120_(EnchantmentRegister.ENHANCED_HANDLING_UUID);
            }
        } else {
            // Switched off, the bonus comes off as well.
            event.player.m_21051_(Attributes.f_22283_).m_22120_(EnchantmentRegister.ENHANCED_HANDLING_UUID);
        }
    }


}
