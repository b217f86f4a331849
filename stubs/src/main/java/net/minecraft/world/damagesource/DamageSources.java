// Stand-in for Minecraft 1.21.1 (host not available here): the kinds of damage the mod and its host deal.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    public DamageSource thorns(Entity source) {
        return new DamageSource("thorns", source, source);
    }

    public DamageSource fellOutOfWorld() {
        return new DamageSource("outOfWorld", null, null);
    }

    public DamageSource playerAttack(Player player) {
        return new DamageSource("player", player, player);
    }
}
