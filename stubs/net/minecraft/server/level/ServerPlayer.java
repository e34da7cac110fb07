// Stand-in for Minecraft's ServerPlayer. In the stand-in singleplayer game the client's player is this same object.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

/** The player as the server sees it. */
public class ServerPlayer extends Player {

    public ServerPlayer(Inventory inventory) {
        super(inventory);
    }
}
