// Stand-in for Minecraft 1.21.1 (host not available here): reads enchantment levels off an entity's equipment.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;

public class EnchantmentHelper {
    /** The highest level over the slots the enchantment's data names. */
    public static int getEnchantmentLevel(Holder<Enchantment> enchantment, LivingEntity entity) {
        int level = 0;
        for (EquipmentSlot slot : EquipmentSlot.values())
            if (enchantment.value().matchingSlot(slot))
                level = Math.max(level, entity.getItemBySlot(slot).getEnchantments().getLevel(enchantment));
        return level;
    }
}
