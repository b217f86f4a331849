/*
 * Defines an enchantment gated on the xpTool config flag, plus a block-break handler that may drop
 * an extra experience orb where the block stood. On each break with the flag on, the handler reads
 * the breaking player's XP_MINING_MASTER level. It then rolls a spawn chance that grows with that
 * level and a random orb value. The orb is added to the player's world only if the chance roll
 * passes.
 */
package com.sytatia.tonsofenchants.enchantments.goodench;

import com.sytatia.tonsofenchants.config.EnableEnchantments;
import com.sytatia.tonsofenchants.enchantments.EnchantmentRegister;

import java.util.Random;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tonsofenchants")
public class ExperiencedTool extends Enchantment{
    public ExperiencedTool(Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots) {
        super(rarity, category, slots);
    }

    @Override
    public boolean m_6592_() {
        return EnableEnchantments.xpTool.get();
    }

    @Override
    public boolean m_6594_() {
        return EnableEnchantments.xpTool.get();
    }

    @Override
    public boolean isAllowedOnBooks() {
        return EnableEnchantments.xpTool.get();
    }

    @Override
    public int m_6586_() {
        // Returns -1 when xpTool is off and 3 otherwise.
        if (!EnableEnchantments.xpTool.get()){
            return -1;
        }
        return 3;
    }

    @Override
    public int m_6183_(int level) {
        // Grows by 10 per level: level 3 gives 30.
        return 10*level;
    }

    @Override
    public int m_6175_(int level) {
        return super.m_6175_(level) + 70;
    }

    @SubscribeEvent
    public static void xtraXP(BlockEvent.BreakEvent event){
        if (EnableEnchantments.xpTool.get()) {
            if(EnchantmentHelper.m_44836_(EnchantmentRegister.XP_MINING_MASTER.get(), event.getPlayer()) > 0) {
                LivingEntity player =  event.getPlayer();
                // A new Random is made for each break; rand decides whether the orb spawns and
                // nextInt decides its value.
                Random ran = new Random();
                double rand = ran.nextDouble();
                int level = EnchantmentHelper.m_44836_(EnchantmentRegister.XP_MINING_MASTER.get(), player) ;
                int calc = level + 1;
                // nextInt(level + 1) yields 0 to level inclusive, so level 3 gives 0, 1, 2 or 3.
                int i = ran.nextInt(calc);
                // The orb is built at the block's coordinates before the chance check and is
                // simply dropped when the check fails.
                ExperienceOrb experienceOrb = new ExperienceOrb(player.m_20193_(), event.getPos().m_123341_(), event.getPos().m_123342_(), event.getPos().m_123343_(), i);
                // The chance is 0.2 per level: level 3 spawns when rand is at most 0.6, about 60
                // percent of breaks. From level 5 up, rand is always below the threshold, so every
                // break spawns an orb.
                if (rand <= 0.2 * level){
                    player.m_20193_().m_7967_(experienceOrb);
                }
            }
        }
    }
}
