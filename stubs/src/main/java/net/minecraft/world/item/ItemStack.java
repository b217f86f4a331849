// Stand-in for Minecraft 1.21.1 (host not available here): a stack of items with its damage and enchantments.
package net.minecraft.world.item;


import net.minecraft.core.Holder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;

/**
 * Keeps only item, count, damage and enchantments, not the game's full data-component map, so
 * sameness checks compare just those.
 */
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
    private final Item item;
    private int count;
    private int damage;
    private ItemEnchantments enchantments = ItemEnchantments.EMPTY;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public boolean isEmpty() {
        return item == Items.AIR || count <= 0;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void shrink(int amount) {
        count -= amount;
    }

    public int getMaxStackSize() {
        return item.getMaxStackSize();
    }

    public ItemStack copy() {
        return copyWithCount(count);
    }

    public ItemStack copyWithCount(int count) {
        if (isEmpty()) return EMPTY;
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        copy.enchantments = enchantments;
        return copy;
    }

    public ItemEnchantments getEnchantments() {
        return enchantments;
    }

    public boolean isEnchanted() {
        return !enchantments.isEmpty();
    }

    /** Raises the enchantment to the level, keeping a higher level already on the stack. */
    public void enchant(Holder<Enchantment> enchantment, int level) {
        enchantments = enchantments.with(enchantment, Math.max(level, enchantments.getLevel(enchantment)));
    }

    public int getMaxDamage() {
        return item.getMaxDamage();
    }

    public boolean isDamageableItem() {
        return getMaxDamage() > 0;
    }

    public boolean isDamaged() {
        return isDamageableItem() && damage > 0;
    }

    public int getDamageValue() {
        return damage;
    }

    public void setDamageValue(int damage) {
        this.damage = Math.max(0, Math.min(damage, getMaxDamage()));
    }

    /** Wears the item by the amount; at its max damage it breaks. Players in creative take no wear. */
    public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
        // Unlike the game, Unbreaking never lowers the amount, and a break plays no sound or break
        // effect.
        if (!isDamageableItem() || entity instanceof Player player && player.isCreative()) return;
        setDamageValue(damage + amount);
        if (damage >= getMaxDamage()) shrink(1);
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return a.getItem() == b.getItem() && a.damage == b.damage && a.enchantments.equals(b.enchantments);
    }

    public static boolean matches(ItemStack a, ItemStack b) {
        return a.getCount() == b.getCount() && isSameItemSameComponents(a, b);
    }

    @Override
    public String toString() {
        return getCount() + " " + getItem() + (damage > 0 ? " damage " + damage : "")
                + (isEnchanted() ? " " + enchantments : "");
    }
}
