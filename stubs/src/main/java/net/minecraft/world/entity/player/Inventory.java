// Stand-in for Minecraft 1.21.1 (host not available here): 36 main slots (0-8 the hotbar), 4 armour slots, the offhand.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> items = Arrays.asList(filled(36));
    public final List<ItemStack> armor = Arrays.asList(filled(4));
    public final List<ItemStack> offhand = Arrays.asList(filled(1));
    public int selected;

    private static ItemStack[] filled(int size) {
        ItemStack[] stacks = new ItemStack[size];
        Arrays.fill(stacks, ItemStack.EMPTY);
        return stacks;
    }

    public int getContainerSize() {
        return items.size() + armor.size() + offhand.size();
    }

    /** Slot 0-35 main, 36-39 armour (feet to head), 40 offhand. */
    public ItemStack getItem(int slot) {
        return list(slot).get(index(slot));
    }

    public void setItem(int slot, ItemStack stack) {
        list(slot).set(index(slot), stack);
    }

    private List<ItemStack> list(int slot) {
        return slot < 36 ? items : slot < 40 ? armor : offhand;
    }

    private static int index(int slot) {
        return slot < 36 ? slot : slot < 40 ? slot - 36 : slot - 40;
    }

    public ItemStack getSelected() {
        return items.get(selected);
    }

    /** The selected slot, then the offhand, then the main slots, whichever first has room for more of the stack. */
    public int getSlotWithRemainingSpace(ItemStack stack) {
        if (hasRemainingSpaceForItem(getSelected(), stack)) return selected;
        if (hasRemainingSpaceForItem(offhand.get(0), stack)) return 40;
        for (int i = 0; i < items.size(); i++)
            if (hasRemainingSpaceForItem(items.get(i), stack)) return i;
        return -1;
    }

    private static boolean hasRemainingSpaceForItem(ItemStack existing, ItemStack stack) {
        return !existing.isEmpty() && ItemStack.isSameItemSameComponents(existing, stack)
                && existing.getCount() < existing.getMaxStackSize();
    }

    public int getFreeSlot() {
        for (int i = 0; i < items.size(); i++)
            if (items.get(i).isEmpty()) return i;
        return -1;
    }
}
