// Stand-in for Minecraft's Screen, with the per-screen events that Fabric API adds to it.
package net.minecraft.client.gui.screens;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenKeyboardEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;

/**
 * A screen. Input reaches it only when every allow listener allows it: the
 * input methods return whether it did.
 */
public abstract class Screen {

    /**
     * Fabric API reaches these per-screen events through static getters taking the screen, not
     * through public fields.
     */
    public final Event<ScreenMouseEvents.AllowMouseClick> allowMouseClick = new Event<>();
    public final Event<ScreenMouseEvents.AllowMouseScroll> allowMouseScroll = new Event<>();
    public final Event<ScreenKeyboardEvents.AllowKeyPress> allowKeyPress = new Event<>();
    public final Event<ScreenEvents.AfterExtract> afterExtract = new Event<>();
    public int width;
    public int height;

    public void init(Minecraft client, int width, int height) {
        this.width = width;
        this.height = height;
        init();
        for (ScreenEvents.AfterInit listener : ScreenEvents.AFTER_INIT) {
            listener.afterInit(client, this, width, height);
        }
    }

    protected void init() {
    }

    public void mouseMoved(double x, double y) {
    }

    public boolean mouseClicked(MouseButtonEvent event) {
        for (ScreenMouseEvents.AllowMouseClick listener : allowMouseClick) {
            if (!listener.allowMouseClick(this, event)) {
                return false;
            }
        }
        return true;
    }

    public boolean mouseScrolled(double x, double y, double horizontal, double vertical) {
        for (ScreenMouseEvents.AllowMouseScroll listener : allowMouseScroll) {
            if (!listener.allowMouseScroll(this, x, y, horizontal, vertical)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true for any key the listeners allow, while the game's screen returns whether it
     * handled the key.
     */
    public boolean keyPressed(KeyEvent event) {
        for (ScreenKeyboardEvents.AllowKeyPress listener : allowKeyPress) {
            if (!listener.allowKeyPress(this, event)) {
                return false;
            }
        }
        return true;
    }

    /** Draws the screen, then what the after-extract listeners add. */
    public void render(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        extractBackground(graphics);
        for (ScreenEvents.AfterExtract listener : afterExtract) {
            // Passes a partial tick of 0 each frame, unlike the game, which passes the frame's
            // partial tick.
            listener.afterExtract(this, graphics, mouseX, mouseY, 0f);
        }
    }

    protected void extractBackground(GuiGraphicsExtractor graphics) {
    }
}
