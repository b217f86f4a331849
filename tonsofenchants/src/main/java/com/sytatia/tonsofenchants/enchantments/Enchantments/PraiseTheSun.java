/*
 * Defines an enchantment gated by the praiseTS config flag, together with a per-player tick
 * listener registered through the class annotation. On each end-phase tick the listener gathers
 * the stacks in the six PU.slots2 slots. On ticks that pass the world checks, it lowers the
 * m_41773_ value of each qualifying stack that carries PRAISE_THE_SUN. The overrides return the
 * flag, and m_6586_ gives -1 while the flag is off.
 */
package com.sytatia.tonsofenchants.enchantments.Enchantments;

import com.sytatia.tonsofenchants.config.EnableEnchantments;
import com.sytatia.tonsofenchants.enchantments.EnchantmentRegister;
import com.sytatia.tonsofenchants.util.PU;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tonsofenchants")
public class PraiseTheSun extends Enchantment {



    public PraiseTheSun(Rarity pRarity, EnchantmentCategory pCategory, EquipmentSlot[] pApplicableSlots) {
        super(pRarity, pCategory, pApplicableSlots);
    }
    // Repairs one point of durability every 40 ticks while it is day, on the server side
    @SubscribeEvent
    public static void repairArmor(TickEvent.PlayerTickEvent event){

        // Only the end phase repairs, so each qualifying tick repairs once.
        if(EnableEnchantments.praiseTS.get() && event.phase == TickEvent.Phase.END){
            LivingEntity player = event.player;
            // The array is built on every end-phase tick, before the time test. PU.slots2 must
            // have at least six entries, or this throws ArrayIndexOutOfBoundsException.
            ItemStack[] stack = {player.m_6844_(PU.slots2[0]),
                    player.m_6844_(PU.slots2[1]),
                    player.m_6844_(PU.slots2[2]),
                    player.m_6844_(PU. slots2[3]),
                    player.m_6844_(PU.slots2[4]),
                    player.m_6844_(PU.slots2[5])};
            // The modulo test passes only when m_46467_ returns a multiple of 40: 80 passes and 81
            // does not. The test also needs m_46461_ to be true and f_46443_ to be false.
            if (player.f_19853_.m_46467_() % 40 == 0 && player.f_19853_.m_46461_() && !player.f_19853_.f_46443_) {
                for (int i = 0; i < stack.length; i++) {
                    // m_41768_ is checked first, so the PU lookup runs only for stacks that pass
                    // it. Any level above zero counts the same, so higher levels repair no faster.
                    if (stack[i].m_41768_() && PU.returnItemEnchantment(EnchantmentRegister.PRAISE_THE_SUN.get(), stack[i]) > 0) {
                        // Each qualifying stack drops by exactly one per passing tick, so a value
                        // of 12 becomes 11.
                        stack[i].m_41721_(stack[i].m_41773_() - 1);
                    }
                }
            }
        }
    }
    @Override
    public boolean m_6592_() {
        return EnableEnchantments.praiseTS.get();
    }

    @Override
    public boolean m_6594_() {
        return EnableEnchantments.praiseTS.get();
    }

    @Override
    public boolean isAllowedOnBooks() {
        return EnableEnchantments.praiseTS.get();
    }

    @Override
    public int m_6586_() {
        if (!EnableEnchantments.praiseTS.get()) {
            return -1;
        }
        return 1;
    }

    @Override
    public int m_6183_(int pEnchantmentLevel) {
        // Returns 55 for every level.
        return 55;
    }
}
