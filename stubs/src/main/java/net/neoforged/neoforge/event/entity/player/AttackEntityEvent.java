// Stand-in for NeoForge 21.1 (not served here): posted when a player attacks an entity, before the damage.
// The attacker is typed LivingEntity (NeoForge types it Player) so that the mod's
// "instanceof Player player" check compiles on Java 17, which rejects a pattern of the same type.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.event.entity.living.LivingEvent;

public class AttackEntityEvent extends LivingEvent {
    private final Entity target;

    public AttackEntityEvent(Player player, Entity target) {
        super(player);
        this.target = target;
    }

    public Entity getTarget() {
        return target;
    }
}
