// Stand-in for Minecraft 1.21.1 (host not available here): a bow.
package net.minecraft.world.item;

public class BowItem extends Item {
    public BowItem(int maxDamage) {
        super(maxDamage);
    }
}
