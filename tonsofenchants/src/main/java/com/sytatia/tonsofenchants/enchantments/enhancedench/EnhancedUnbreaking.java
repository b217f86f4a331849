/*
 * Defines an Enchantment subclass and a static Forge block-break handler, both gated by the
 * EnableEnchantments.enUnbreak flag. On each break event, the handler reads the level on the
 * breaking player's m_21205_() stack and rolls a random float. If m_44836_ finds the enchantment
 * on the player and the roll passes, it lowers the stack's m_41773_ value by one through m_41721_.
 * With the flag off, m_6586_ returns -1 and the handler does nothing.
 */
package com.sytatia.tonsofenchants.enchantments.enhancedench;

import com.sytatia.tonsofenchants.config.EnableEnchantments;
import com.sytatia.tonsofenchants.enchantments.EnchantmentRegister;

import java.util.Random;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tonsofenchants")
public class EnhancedUnbreaking extends Enchantment{

        public EnhancedUnbreaking(Rarity rarity, EnchantmentCategory type, EquipmentSlot[] slots)
        {
          super(rarity, type, slots);
        }

        public boolean m_6592_() {
            return EnableEnchantments.enUnbreak.get();
        }

        public boolean m_6594_() {
            return EnableEnchantments.enUnbreak.get();
        }
        public boolean isAllowedOnBooks() {
            return EnableEnchantments.enUnbreak.get();
        }
        public int m_6586_() {
            return EnableEnchantments.enUnbreak.get() ? 3 : -1;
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

        @Override
        protected boolean m_5975_(Enchantment other)
        {
            // Adds Enchantments.f_44986_ to the inherited m_5975_ rejections.
            return super.m_5975_(other) && other != Enchantments.f_44986_;
        }

        @SubscribeEvent
        public static void negateDamage(BlockEvent.BreakEvent event) {
            if(EnableEnchantments.enUnbreak.get()) {
                // A new Random is created for every break event, and one nextFloat in [0, 1) is
                // drawn before any other check.
                Random r = new Random();
                float chance = r.nextFloat();
                LivingEntity entityIn = event.getPlayer();
                ItemStack stack = entityIn.m_21205_();
                // level is taken from the m_21205_() stack alone, while the gate below uses
                // m_44836_ on the whole player.
                int level = EnchantmentHelper.m_44843_(EnchantmentRegister.ENHANCED_UNBREAKING.get(), stack);
                if (EnchantmentHelper.m_44836_(EnchantmentRegister.ENHANCED_UNBREAKING.get(), entityIn) > 0) {
                    // The odds rise by 0.30 per level: about 30% at level 1, 60% at level 2 and
                    // 90% at level 3. Level 4 and above always pass, because 1.2 exceeds any
                    // nextFloat result.
                    if(chance <= 0.30f * level) {
                        // Writes back the stack's current m_41773_ value minus one, so a value of
                        // 5 becomes 4.
                        stack.m_41721_(stack.m_41773_() - 1);
                    }
                }
            }
        }
    }
