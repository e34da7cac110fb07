// Stand-in for the game client: its player, font, open screen and the integrated server.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

/** The client of the stand-in singleplayer game. */
public class Minecraft {

    /** The GUI-scaled window size. */
    public static final int WIDTH = 427;
    public static final int HEIGHT = 240;

    private static Minecraft instance;

    public final Font font = new Font();
    public final Player player;
    public Screen screen;
    private final MinecraftServer server;

    public Minecraft(MinecraftServer server) {
        this.server = server;
        this.player = server.player;
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public MinecraftServer getSingleplayerServer() {
        return server;
    }

    /** Opens a screen (null closes it); an opened screen is initialised at the window size. */
    public void setScreen(Screen newScreen) {
        screen = newScreen;
        if (newScreen != null) {
            newScreen.init(this, WIDTH, HEIGHT);
        }
    }
}
