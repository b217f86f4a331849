/*
 * Defines an Enchantment subclass and a static Forge break-speed handler, both switched by the
 * EnableEnchantments.enEff flag. With the flag off, the boolean overrides return false, m_6586_
 * returns -1 and the handler leaves the event untouched. Otherwise the handler scales the event's
 * original speed by the level found on the player's m_21205_() stack. The @Mod.EventBusSubscriber
 * annotation is what puts the static handler on the bus.
 */
package com.sytatia.tonsofenchants.enchantments.enhancedench;

import com.sytatia.tonsofenchants.config.EnableEnchantments;
import com.sytatia.tonsofenchants.enchantments.EnchantmentRegister;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tonsofenchants")
public class EnhancedEfficiency extends Enchantment {

    public EnhancedEfficiency(Rarity rarity, EnchantmentCategory type, EquipmentSlot[] slots)
    {
        super(rarity, type, slots);
    }

    public boolean m_6592_() {
        return EnableEnchantments.enEff.get();
    }

    public boolean m_6594_() {
        return EnableEnchantments.enEff.get();
    }
    public boolean isAllowedOnBooks() {
        return EnableEnchantments.enEff.get();
    }
    public int m_44702_() {
        return 1;
    }
    public int m_6586_() {
        return EnableEnchantments.enEff.get() ? 4 : -1;
    }

    /**
     * Returns the minimal value of enchantability needed on the enchantment level passed.
     */
    public int m_6183_(int level) {
        // Grows linearly: level 1 needs 10 and level 4 needs 40.
        return 10 * level;
    }

    /**
     * Returns the maximum value of enchantability needed on the enchantment level passed.
     */
    public int m_6175_(int level) {
        return super.m_6175_(level) + 70;
    }

    @Override
    protected boolean m_5975_(Enchantment other)
    {
        // Keeps every rejection of the inherited m_5975_ and also returns false for
        // Enchantments.f_44984_.
        return super.m_5975_(other) && other != Enchantments.f_44984_;
    }

    @SubscribeEvent
    public static void speedBreaker(PlayerEvent.BreakSpeed event)
    {

            if(EnableEnchantments.enEff.get()) {
                Player entityIn = event.getPlayer();
                // level comes only from the m_21205_() stack, while the gate below asks m_44836_
                // about the player as a whole.
                int level = EnchantmentHelper.m_44843_(EnchantmentRegister.ENHANCED_EFFICIENCY.get(), entityIn.m_21205_());
                if (EnchantmentHelper.m_44836_(EnchantmentRegister.ENHANCED_EFFICIENCY.get(), entityIn) > 0) {
                    // Multiplies by level and divides by 0.99. For example, an original speed of
                    // 4.0 at level 2 gives 8.0 / 0.99, about 8.08.
                    double fasterBreak = (event.getOriginalSpeed() * level) / 0.99;
                    // The double result is cast down because setNewSpeed takes a float.
                    event.setNewSpeed((float) fasterBreak);
                }
            }
    }

}
