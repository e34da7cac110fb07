package net.galvalor.brechersorter.sort;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * A slot of the menu being operated on, together with its index in the menu.
 */
public record SlotRef(int menuIndex, Slot slot) {

    public Container container() {
        return slot.container;
    }

    public int containerSlot() {
        return slot.getContainerSlot();
    }

    public ItemStack stack() {
        return slot.getItem();
    }

    public boolean mayTake(Player player) {
        return slot.mayPickup(player);
    }

    /** Whether both the slot and its container accept this stack. */
    public boolean mayPut(ItemStack stack) {
        return slot.mayPlace(stack) && slot.container.canPlaceItem(slot.getContainerSlot(), stack);
    }

    /** Maximum stack size in this slot for the given stack. */
    public int capacityFor(ItemStack stack) {
        return slot.getMaxStackSize(stack);
    }
}
