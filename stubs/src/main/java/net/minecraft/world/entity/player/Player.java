// Stand-in for Minecraft 1.21.1 (host not available here): a player's inventory, hunger and tick.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Posts only PlayerTickEvent.Post each tick; NeoForge also posts PlayerTickEvent.Pre before the
 * player's tick.
 */
public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    private final FoodData foodData = new FoodData();

    protected Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public FoodData getFoodData() {
        return foodData;
    }

    public abstract boolean isCreative();

    public void startFallFlying() {
        setFallFlying(true);
    }

    /** The hands and armour are the inventory's selected, offhand and armour slots. */
    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return inventory.getItem(slot(slot));
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        ItemStack old = getItemBySlot(slot);
        inventory.setItem(slot(slot), stack);
        onEquipmentChanged(old, stack);
    }

    private int slot(EquipmentSlot slot) {
        return switch (slot.getType()) {
            case HAND -> slot == EquipmentSlot.MAINHAND ? inventory.selected : 40;
            case HUMANOID_ARMOR -> 36 + slot.getIndex();
        };
    }

    /** Throws the stack from eye height and returns the item entity. */
    public ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
        // Unlike the game, the item gets no throw motion or pickup delay, and includeThrowerName
        // is ignored.
        ItemEntity item = new ItemEntity(level(), getX(), getY() + 1.32, getZ(), stack);
        level().addFreshEntity(item);
        return item;
    }

    @Override
    public void tick() {
        super.tick();
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(this));
    }
}
