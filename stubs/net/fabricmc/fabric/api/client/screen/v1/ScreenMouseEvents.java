// Stand-in for Fabric API's ScreenMouseEvents: a listener returning false keeps the click or scroll from the screen.
package net.fabricmc.fabric.api.client.screen.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;

/** Per-screen mouse events. */
public final class ScreenMouseEvents {

    private ScreenMouseEvents() {
    }

    public static Event<AllowMouseClick> allowMouseClick(Screen screen) {
        return screen.allowMouseClick;
    }

    public static Event<AllowMouseScroll> allowMouseScroll(Screen screen) {
        return screen.allowMouseScroll;
    }

    /** Whether a click may reach the screen. */
    public interface AllowMouseClick {
        boolean allowMouseClick(Screen screen, MouseButtonEvent event);
    }

    /** Whether a scroll may reach the screen. */
    public interface AllowMouseScroll {
        boolean allowMouseScroll(Screen screen, double mouseX, double mouseY, double horizontalAmount, double verticalAmount);
    }
}
