// Stand-in for Fabric API's ScreenKeyboardEvents: a listener returning false keeps the key from the screen.
package net.fabricmc.fabric.api.client.screen.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;

/** Per-screen keyboard events. */
public final class ScreenKeyboardEvents {

    private ScreenKeyboardEvents() {
    }

    public static Event<AllowKeyPress> allowKeyPress(Screen screen) {
        return screen.allowKeyPress;
    }

    /** Whether a key press may reach the screen. */
    public interface AllowKeyPress {
        boolean allowKeyPress(Screen screen, KeyEvent event);
    }
}
