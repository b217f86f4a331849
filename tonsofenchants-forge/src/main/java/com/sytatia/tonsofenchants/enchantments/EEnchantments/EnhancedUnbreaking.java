/*
 * Two Forge handlers give enchanted gear a chance to have m_41721_ called with its m_41773_ value
 * minus one. armorNegate runs on LivingHurtEvent and checks every ARMOR-type slot of the hurt
 * entity; negateDamage runs on BlockEvent.BreakEvent and checks the player's m_21205_ stack. Both
 * read the level with getTagEnchantmentLevel, skip levels of 0 or below, and compare a random
 * float against level × 0.3. The enUnbreak flag gates both handlers and the overrides, which
 * return 3 from m_6586_ and exclude Enchantments.f_44986_.
 */
package com.sytatia.tonsofenchants.enchantments.EEnchantments;

import com.sytatia.tonsofenchants.config.EnableEnchantments;
import com.sytatia.tonsofenchants.enchantments.EnchantmentRegister;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.NotNull;

@Mod.EventBusSubscriber(modid = "tonsofenchants")
public class EnhancedUnbreaking extends Enchantment {
    public EnhancedUnbreaking(Rarity rarity, EnchantmentCategory enchantmentCategory, EquipmentSlot[] eqSlots) {
        super(rarity, enchantmentCategory, eqSlots);
    }
    // Chance per level (30%) to restore one point of durability on enchanted armor when hurt
    @SubscribeEvent
    public static void armorNegate(LivingHurtEvent event){
        if (!(boolean)((Boolean) EnableEnchantments.enUnbreak.get())) {
            return;
        }
        RandomSource rnd = event.getEntity().m_217043_();
        // One float is drawn per event and shared by all slots, so the pieces move together: with
        // threshold 0.3 a roll of 0.2 passes every level-1 piece and a roll of 0.5 passes none.
        float random = rnd.m_188501_();
        LivingEntity entity = event.getEntity();
        for(EquipmentSlot slot : EquipmentSlot.values()){
            ItemStack stack = entity.m_6844_(slot);
            // Only ARMOR-type slots are examined, so hand slots are skipped even when enchanted.
            if(slot.m_20743_() == EquipmentSlot.Type.ARMOR){
                int level = EnchantmentHelper.getTagEnchantmentLevel(EnchantmentRegister.ENHANCED_UNBREAKING.get(),stack);
                if(level <= 0){
                    continue;
                }
                // Level 3 gives a threshold of 0.9, level 1 gives 0.3.
                if (random<= ((float)level * 0.3f)) {
                    // The roll is already spent before this m_41763_ check, since it was drawn
                    // once above the loop.
                    if (stack.m_41763_()) {
                        stack.m_41721_(stack.m_41773_()-1);
                    }
                }
            }
        }

    }

    // Chance per level (30%) to restore one point of durability on the main hand tool when a block is broken
    @SubscribeEvent
    public static void negateDamage(BlockEvent.BreakEvent event){
        if (!(boolean)((Boolean) EnableEnchantments.enUnbreak.get())) {
            return;
        }
        LivingEntity entity = event.getPlayer();
        // Only the m_21205_ stack is examined; the enchantment in other slots plays no part here.
        ItemStack stack = entity.m_21205_();
        int level = EnchantmentHelper.getTagEnchantmentLevel(EnchantmentRegister.ENHANCED_UNBREAKING.get(),stack);
        if(level <= 0){
            return;
        }

        // Unlike armorNegate, the float is drawn only after the stack passes m_41763_, so stacks
        // that fail it consume no roll.
        if (stack.m_41763_()) {
            float random = entity.m_217043_().m_188501_();
            // Level 2 gives a threshold of 0.6.
            if (random <= ((float)level * 0.3f)) {
                stack.m_41721_(stack.m_41773_()-1);
            }
        }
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



    /**
     * Returns -1 while enUnbreak is off, otherwise 3.
     */
    public int m_6586_() {
        if (!(boolean) (Boolean) EnableEnchantments.enUnbreak.get()) {

            return -1;
        }
        return 3;
    }

    /**
     * Linear in the argument: 2 gives 20.
     */
    public int m_6183_(int min) {
        return 10 * min;
    }

    public int m_6175_(int max) {
        return super.m_6175_(max) + 70;
    }

    /**
     * Keeps the superclass rule and also rejects Enchantments.f_44986_.
     */
    protected boolean m_5975_(@NotNull Enchantment enchant) {
        return super.m_5975_(enchant) && enchant != Enchantments.f_44986_;
    }
}
