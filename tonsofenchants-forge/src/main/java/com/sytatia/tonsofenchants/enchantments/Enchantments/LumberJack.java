/*
 * Declares an axe enchantment whose static block-break handler calls PU.chopDownTree with the
 * breaking player, the broken position, the block state and the main-hand stack when that stack
 * carries the enchantment. A position already held in the shared set PU.processedBlocks2 does not
 * start another call, and this class only reads that set. The config flag gates the handler and
 * every availability override alike.
 */
package com.sytatia.tonsofenchants.enchantments.Enchantments;

import com.sytatia.tonsofenchants.config.EnableEnchantments;
import com.sytatia.tonsofenchants.enchantments.EnchantmentRegister;
import com.sytatia.tonsofenchants.util.PU;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tonsofenchants")
public class LumberJack extends Enchantment {
    public LumberJack (Enchantment.Rarity rarity, EnchantmentCategory enchantmentCategory, EquipmentSlot[] eqSlots) {
        super (rarity, enchantmentCategory, eqSlots);
    }

    @Override
    public boolean m_6592_ () {
        return EnableEnchantments.lumber.get ();
    }

    @Override
    public boolean m_6594_ () {
        return EnableEnchantments.lumber.get ();
    }

    @Override
    public boolean isAllowedOnBooks () {
        return EnableEnchantments.lumber.get ();
    }

    @Override
    public int m_6586_ () {
        if (!EnableEnchantments.lumber.get ()) {
            return -1;
        }
        return 1;
    }

    @Override
    public boolean m_6081_(ItemStack stack) {
        // Accepts any stack whose item is an AxeItem, plus stacks of Items.f_42517_.
        return stack.m_41720_() instanceof AxeItem || stack.m_150930_(Items.f_42517_);
    }

    @Override
    public int m_6183_ (int modLevel) {
        // Ignores modLevel and returns 20 for every level; the method below likewise returns a
        // constant 50.
        return 20;
    }

    @Override
    public int m_6175_ (int modLevel) {
        return 50;
    }

    @SubscribeEvent
    public static void treeFall (BlockEvent.BreakEvent e) {
        Player player = e.getPlayer();
        BlockPos pos = e.getPos();
        BlockState state = e.getState();

        // The stack is read before the config check, so m_21205_ is called on every break even
        // while the feature is off.
        ItemStack itemStack = player.m_21205_();
        if (!EnableEnchantments.lumber.get ()) {
            return;
        }
        // The tag-based level lookup reads the stack itself, and a position found in
        // PU.processedBlocks2 is skipped even when the axe is enchanted.
        if (EnchantmentHelper.getTagEnchantmentLevel(EnchantmentRegister.LUMBERJACK.get(), itemStack) > 0
                && !PU.processedBlocks2.contains(pos)) {
            PU.chopDownTree(player, pos, state, itemStack);
        }
    }
}
