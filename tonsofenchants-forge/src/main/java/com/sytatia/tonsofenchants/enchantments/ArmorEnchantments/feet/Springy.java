/*
 * Boosts the jumps of entities that carry this enchantment and ties its own availability to the
 * springFeet config flag. On each living-jump event, jumpHigher reads the enchantment level and
 * passes level plus two to PU.jump. The overridden boolean and int methods all follow the same
 * flag.
 */
package com.sytatia.tonsofenchants.enchantments.ArmorEnchantments.feet;

import com.sytatia.tonsofenchants.config.EnableEnchantments;
import com.sytatia.tonsofenchants.enchantments.EnchantmentRegister;
import com.sytatia.tonsofenchants.util.PU;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tonsofenchants")
public class Springy extends Enchantment {
    public Springy(Rarity rarity, EnchantmentCategory enchantmentCategory, EquipmentSlot[] eqSlots) {
        super(rarity, enchantmentCategory, eqSlots);
    }

    @SubscribeEvent
    public static void jumpHigher(LivingEvent.LivingJumpEvent event) {
        if (EnableEnchantments.springFeet.get()) {
            // m_44836_ yields an int level for the jumping entity, and anything below 1 is treated
            // as not worn.
            int level = EnchantmentHelper.m_44836_(EnchantmentRegister.SPRINGY.get(), event.getEntity());
            if (level >= 1) {
                // The strength passed on is offset by two: level 1 sends 3 and level 5 sends 7.
                PU.jump(event.getEntity(), level + 2);
            }
        }
    }

    @Override
    public boolean m_6592_() {
        return EnableEnchantments.springFeet.get();
    }

    @Override
    public boolean m_6594_() {
        return EnableEnchantments.springFeet.get();
    }

    @Override
    public boolean isAllowedOnBooks() {
        return EnableEnchantments.springFeet.get();
    }

    @Override
    public int m_6586_() {
        // Returns -1 while the flag is off and 5 otherwise.
        if (!EnableEnchantments.springFeet.get()) return -1;
        return 5;
    }

    @Override
    public int m_6183_(int level) {
        // Grows linearly, so level 3 gives 30.
        return 10 * level;
    }

    @Override
    public int m_6175_(int level) {
        // Adds a fixed 70 to whatever the parent returns for the same level.
        return super.m_6175_(level) + 70;
    }
}
