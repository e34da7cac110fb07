// Stand-in for Minecraft's MenuType: a registered kind of menu, such as minecraft:generic_9x3.
package net.minecraft.world.inventory;

/** A kind of menu; its id is its key in {@code BuiltInRegistries.MENU}. */
public final class MenuType {
}
