// Stand-in for Minecraft's KeyEvent: a key press (GLFW key code).
package net.minecraft.client.input;

/** A key press. */
public record KeyEvent(int key) {
}
