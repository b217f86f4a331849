// Stand-in for Minecraft 1.21.1 (host not available here): an elytra.
package net.minecraft.world.item;

public class ElytraItem extends Item {
    public ElytraItem(int maxDamage) {
        super(maxDamage);
    }
}
