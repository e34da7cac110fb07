// Stand-in for Minecraft's InputConstants: the kinds of input a key mapping can bind.
package com.mojang.blaze3d.platform;

/** Input constants. */
public final class InputConstants {

    /** Keyboard key or mouse button. */
    public enum Type { KEYSYM, MOUSE }

    private InputConstants() {
    }
}
