// Stand-in for Minecraft's creative inventory screen, shown here over the player's inventory menu.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.world.inventory.InventoryMenu;

/** The creative inventory. */
public class CreativeModeInventoryScreen extends AbstractContainerScreen<InventoryMenu> {

    public CreativeModeInventoryScreen(InventoryMenu menu) {
        super(menu, 195, 136);
    }
}
