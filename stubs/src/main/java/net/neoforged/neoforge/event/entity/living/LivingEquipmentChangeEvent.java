// Stand-in for NeoForge 21.1 (not served here): posted when what a living entity wears or holds changes.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

public class LivingEquipmentChangeEvent extends LivingEvent {
    public LivingEquipmentChangeEvent(LivingEntity entity) {
        super(entity);
    }
}
