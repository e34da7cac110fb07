package net.galvalor.brechersorter.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenKeyboardEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.galvalor.brechersorter.BrecherSorter;

/**
 * Client entry point. Loads the client config, registers the keybinds and
 * hooks sort input and the on-screen buttons into container screens via
 * Fabric API screen events.
 *
 * The sort keybind and wheel-scroll send sort-action packets; the actual
 * work runs on the server.
 */
public final class BrecherSorterClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        BrecherSorter.LOGGER.info("Brecher Sorter client input initializing");

        // Load per-client UI config (sort/wheel toggles) before any screen.
        ClientSorterConfig.load();
        // Register the configurable sort keybind.
        SorterKeybinds.register();

        // Hooks attach to each screen instance after init, so they apply only to container
        // screens.
        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            if (!(screen instanceof AbstractContainerScreen<?> containerScreen)) return;

            // The creative inventory is skipped.
            if (screen instanceof CreativeModeInventoryScreen) return;

            // In-screen buttons, rendered beside the GUI.
            SorterScreenOverlay overlay = SorterScreenOverlay.create(containerScreen);

            // The overlay is checked first, so a click on a button can never also reach
            // SorterInput or the slot beneath it.
            ScreenMouseEvents.allowMouseClick(screen).register((scr, event) -> {
                // A click on an overlay button is consumed, not a sort.
                if (overlay != null && overlay.mouseClicked(event.x(), event.y(), event.button())) {
                    return false; // cancel — don't pass the click to the slot
                }
                // SorterInput returns true when it handled the event, so the result is negated:
                // Fabric's allow-callbacks cancel on false.
                return !SorterInput.onMouseClick(containerScreen, event); // false = cancel
            });
            ScreenMouseEvents.allowMouseScroll(screen).register(
                    (scr, mx, my, hz, amount) -> !SorterInput.onMouseScroll(containerScreen, amount)); // false = cancel
            ScreenKeyboardEvents.allowKeyPress(screen).register(
                    (scr, event) -> !SorterInput.onKeyPress(containerScreen, event)); // false = cancel

            // create may return null; the input hooks above still apply, but there is nothing to
            // draw.
            if (overlay != null) {
                ScreenEvents.afterExtract(screen).register(
                        (scr, g, mouseX, mouseY, delta) -> overlay.render(g, mouseX, mouseY));
            }
        });
    }
}
