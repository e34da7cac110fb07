// Stand-in for Minecraft's player Inventory: hotbar 0-8, main 9-35, armor 36-39, offhand 40.
package net.minecraft.world.entity.player;

import net.minecraft.world.Container;

/** The player's 41 slots. */
public class Inventory extends Container {

    public Inventory() {
        super(41);
    }
}
