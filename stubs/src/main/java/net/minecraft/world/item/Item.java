// Stand-in for Minecraft 1.21.1 (host not available here): a kind of item and its durability.
package net.minecraft.world.item;

import net.minecraft.core.Holder;

public class Item {
    private final int maxDamage;
    Holder.Reference<Item> holder;

    public Item() {
        this(0);
    }

    /** An item with durability stacks to 1, any other to 64. */
    public Item(int maxDamage) {
        this.maxDamage = maxDamage;
    }

    public int getMaxDamage() {
        return maxDamage;
    }

    public int getMaxStackSize() {
        return maxDamage > 0 ? 1 : 64;
    }

    public Holder.Reference<Item> builtInRegistryHolder() {
        return holder;
    }

    @Override
    public String toString() {
        return holder == null ? super.toString() : holder.key().location().getPath();
    }
}
