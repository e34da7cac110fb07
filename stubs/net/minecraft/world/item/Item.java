// Stand-in for Minecraft's Item: only its maximum stack size.
package net.minecraft.world.item;

/** An item type. */
public class Item {

    final int maxStackSize;

    public Item(int maxStackSize) {
        this.maxStackSize = maxStackSize;
    }
}
