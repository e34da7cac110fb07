// Stand-in for Minecraft's BuiltInRegistries: a handful of vanilla items and menu types.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;

/** The item and menu-type registries of the stand-in game. */
public final class BuiltInRegistries {

    public static final Registry<Item> ITEM = new Registry<>();
    public static final Registry<MenuType> MENU = new Registry<>();

    static {
        for (String entry : ("dirt:64 stone:64 cobblestone:64 oak_log:64 diamond:64 ender_pearl:16 egg:16"
                + " diamond_sword:1 iron_pickaxe:1").split(" ")) {
            String[] parts = entry.split(":");
            ITEM.register(Identifier.withDefaultNamespace(parts[0]), new Item(Integer.parseInt(parts[1])));
        }
        for (String name : "generic_9x1 generic_9x2 generic_9x3 generic_9x6 crafting furnace hopper".split(" ")) {
            MENU.register(Identifier.withDefaultNamespace(name), new MenuType());
        }
    }

    private BuiltInRegistries() {
    }
}
