// Stand-in for Minecraft's Slot: one container slot placed at (x, y) of a menu's image.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** A menu's view of one container slot. */
public class Slot {

    public final Container container;
    private final int slot;
    public int index;
    public final int x;
    public final int y;

    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
        this.x = x;
        this.y = y;
    }

    public int getContainerSlot() {
        return slot;
    }

    public ItemStack getItem() {
        return container.getItem(slot);
    }

    public void set(ItemStack stack) {
        // Unlike the game's Slot, set doesn't call setChanged here.
        container.setItem(slot, stack);
    }

    public void setChanged() {
    }

    /** Called after items are taken out; the game's crafting output consumes its ingredients here. */
    public void onTake(Player player, ItemStack stack) {
        setChanged();
    }

    public boolean mayPickup(Player player) {
        return true;
    }

    public boolean mayPlace(ItemStack stack) {
        return true;
    }

    public int getMaxStackSize(ItemStack stack) {
        return stack.getMaxStackSize();
    }
}
