package net.galvalor.brechersorter.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.galvalor.brechersorter.BrecherSorter;

/**
 * The mod's keybinds. Currently just the configurable sort trigger.
 *
 * <p>Registered at client init via Fabric's {@link KeyMappingHelper}; read by
 * {@link SorterInput} on each press / click.
 */
public final class SorterKeybinds {

    private SorterKeybinds() {}

    /** Controls-screen category. */
    public static final KeyMapping.Category CATEGORY =
            new KeyMapping.Category(BrecherSorter.id("keys"));

    /**
     * Sort the hovered container. Defaults to the middle mouse button;
     * re-bindable like any vanilla key.
     */
    public static KeyMapping sort;

    /** Registers all keybinds. Call once from {@code onInitializeClient}. */
    public static void register() {
        sort = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.brecher_sorter.sort",
                InputConstants.Type.MOUSE,
                2,
                CATEGORY));
    }
}
