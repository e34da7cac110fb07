// Stand-in for Minecraft's MouseButtonEvent: a click at a GUI-scaled point (0 left, 1 right, 2 middle).
package net.minecraft.client.input;

/** A mouse click. */
public record MouseButtonEvent(double x, double y, int button) {
}
