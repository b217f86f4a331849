/*
 * Raises swim speed for players carrying this enchantment. Each player tick, it keeps an attribute
 * modifier on Forge's SWIM_SPEED attribute in step with the enchantment level. The modifier
 * carries a fixed UUID from EnchantmentRegister, so the apply and remove calls on every tick refer
 * to the same modifier. The availability overrides follow the swimboot config flag and allow up to
 * level 3.
 */
package com.sytatia.tonsofenchants.enchantments.ArmorEnchantments.feet;

import com.sytatia.tonsofenchants.config.EnableEnchantments;
import com.sytatia.tonsofenchants.enchantments.EnchantmentRegister;
import com.sytatia.tonsofenchants.util.PU;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tonsofenchants")
public class SwimmersBoots extends Enchantment {
    public SwimmersBoots(Rarity rarity, EnchantmentCategory enchantmentCategory, EquipmentSlot[] eqAppliedTo) {
        super(rarity, enchantmentCategory, eqAppliedTo);
    }

    @Override
    public boolean m_6592_() {
        return EnableEnchantments.swimboot.get();
    }

    @Override
    public boolean m_6594_() {
        return EnableEnchantments.swimboot.get();
    }

    @Override
    public boolean isAllowedOnBooks() {
        return EnableEnchantments.swimboot.get();
    }

    @Override
    public int m_6586_() {
        // Returns -1 while the flag is off and 3 otherwise.
        if (!EnableEnchantments.swimboot.get()) return -1;
        return 3;
    }

    @Override
    public int m_6183_(int level) {
        // Linear in level, so level 2 gives 20.
        return 10 * level;
    }

    @Override
    public int m_6175_(int level) {
        // Adds a fixed 70 to the parent's value for the same level.
        return super.m_6175_(level) + 70;
    }

    @SubscribeEvent
    public static void swimFaster(TickEvent.PlayerTickEvent event) {
        LivingEntity entity = event.player;
        // The level is read again on every player tick, so gaining or losing the enchantment takes
        // effect on the next tick.
        int level = EnchantmentHelper.m_44836_(EnchantmentRegister.SWIMMERS_BOOTS.get(), entity);
        // The modifier is built before the branch because the remove path needs the same UUID.
        // With MULTIPLY_TOTAL and level 3, the amount is 0.3, which scales total swim speed by
        // 1.3.
        AttributeModifier m = new AttributeModifier(EnchantmentRegister.SWIMMERS_BOOTS_UUID, "ENHANCEDSWIMMING", level * 0.1, AttributeModifier.Operation.MULTIPLY_TOTAL);
        // At level 0 the modifier is removed, which takes the boost away once the enchantment is
        // no longer carried.
        if (level > 0)
            PU.AttributeHelper.applyModifier(entity, ForgeMod.SWIM_SPEED.get(), m);
        else PU.AttributeHelper.removeModifier(entity, ForgeMod.SWIM_SPEED.get(), m);
    }

}
