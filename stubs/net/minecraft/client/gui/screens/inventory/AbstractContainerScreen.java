// Stand-in for Minecraft's AbstractContainerScreen. It implements AbstractContainerScreenAccessor
// itself: this stands in for Mixin applying brecher_sorter.mixins.json at load.
package net.minecraft.client.gui.screens.inventory;

import net.galvalor.brechersorter.client.mixin.AbstractContainerScreenAccessor;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/** A screen over a menu: the image is centred, and the slot under the mouse is the hovered slot. */
public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen
        implements AbstractContainerScreenAccessor {

    protected final T menu;
    protected Slot hoveredSlot;
    protected int leftPos;
    protected int topPos;
    protected int imageWidth;
    protected int imageHeight;

    protected AbstractContainerScreen(T menu, int imageWidth, int imageHeight) {
        this.menu = menu;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    public T getMenu() {
        return menu;
    }

    @Override
    protected void init() {
        leftPos = (width - imageWidth) / 2;
        topPos = (height - imageHeight) / 2;
    }

    @Override
    public void mouseMoved(double x, double y) {
        hoveredSlot = null;
        for (Slot slot : menu.slots) {
            // The hit box is exactly 16 pixels here, while the game's check widens it one pixel on
            // each side and also requires the slot to be active.
            if (x >= leftPos + slot.x && x < leftPos + slot.x + 16 && y >= topPos + slot.y && y < topPos + slot.y + 16) {
                hoveredSlot = slot;
            }
        }
    }

    /** The panel, each slot and its stack's count and first letter. */
    @Override
    protected void extractBackground(GuiGraphicsExtractor graphics) {
        graphics.fill(leftPos, topPos, leftPos + imageWidth, topPos + imageHeight, 0xFFC6C6C6);
        for (Slot slot : menu.slots) {
            int x = leftPos + slot.x;
            int y = topPos + slot.y;
            graphics.fill(x, y, x + 16, y + 16, slot == hoveredSlot ? 0xFFA0A0A0 : 0xFF8B8B8B);
            ItemStack stack = slot.getItem();
            if (!stack.isEmpty()) {
                // Stands in for the item icon with the first letter of the item id's path followed
                // by the count.
                String label = BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath().charAt(0) + "" + stack.getCount();
                graphics.text(Minecraft.getInstance().font, label, x, y + 4, 0xFF000000);
            }
        }
    }

    @Override
    public Slot brechersorter$getHoveredSlot() {
        return hoveredSlot;
    }

    @Override
    public int brechersorter$getLeftPos() {
        return leftPos;
    }

    @Override
    public int brechersorter$getTopPos() {
        return topPos;
    }

    @Override
    public int brechersorter$getImageWidth() {
        return imageWidth;
    }

    @Override
    public int brechersorter$getImageHeight() {
        return imageHeight;
    }
}
