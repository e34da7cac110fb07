package net.galvalor.brechersorter.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.world.inventory.Slot;
import net.galvalor.brechersorter.client.mixin.AbstractContainerScreenAccessor;
import net.galvalor.brechersorter.sort.Action;

/**
 * Client-side input handlers.
 *
 * <p>Three input paths, all sending a sort-action packet for the hovered slot:
 *
 * <ol>
 *   <li><b>Sort keybind bound to a mouse button</b> over a slot → {@code Action.SORT}.</li>
 *   <li><b>Sort keybind bound to a key</b> over a slot → {@code Action.SORT}.</li>
 *   <li><b>Mouse wheel</b> over a slot → {@code Action.MOVE_ONE_IN} (up) or
 *       {@code MOVE_ONE_OUT} (down).</li>
 * </ol>
 */
public final class SorterInput {

    private SorterInput() {}

    /**
     * Mouse click in a container screen — sort if it matches the sort keybind.
     *
     * @return {@code true} if this was a sort trigger and the screen should
     *         not pass the click to the slot; {@code false} otherwise
     */
    static boolean onMouseClick(AbstractContainerScreen<?> screen, MouseButtonEvent event) {
        if (!ClientSorterConfig.get().sortEnabled) return false;
        if (!SorterKeybinds.sort.matchesMouse(event)) return false;
        return send(screen, Action.SORT);
    }

    /**
     * Keyboard press in a container screen — fire sort if it's the
     * configured sort key.
     *
     * @return {@code true} if the key was the sort keybind
     */
    static boolean onKeyPress(AbstractContainerScreen<?> screen, KeyEvent event) {
        if (!ClientSorterConfig.get().sortEnabled) return false;
        if (!SorterKeybinds.sort.matches(event)) return false;
        return send(screen, Action.SORT);
    }

    /**
     * Scroll wheel in a container screen — single-item move in (scroll up)
     * or out (scroll down).
     *
     * @return {@code true} if the scroll was consumed
     */
    static boolean onMouseScroll(AbstractContainerScreen<?> screen, double verticalAmount) {
        if (!ClientSorterConfig.get().wheelMoveEnabled) return false;
        if (verticalAmount == 0.0) return false;

        Action action = verticalAmount > 0.0
                ? Action.MOVE_ONE_IN
                : Action.MOVE_ONE_OUT;
        return send(screen, action);
    }

    private static boolean send(AbstractContainerScreen<?> screen, Action action) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || mc.player.isSpectator()) return false;

        Slot hovered = ((AbstractContainerScreenAccessor) screen).brechersorter$getHoveredSlot();
        if (!isValidHovered(screen, hovered)) return false;

        // SORT carries the configured order id; all other verbs send -1.
        int orderId = action == Action.SORT
                ? ClientSorterConfig.get().currentOrder().id()
                : -1;
        return ClientActions.send(screen, action, hovered.index, orderId);
    }

    private static boolean isValidHovered(AbstractContainerScreen<?> screen, Slot slot) {
        if (slot == null || slot.container == null) return false;
        if (slot.container.getContainerSize() <= 0) return false;
        // Player-inventory slots of the open screen are valid (e.g. sort my inventory).
        return screen.getMenu().slots.contains(slot);
    }
}
