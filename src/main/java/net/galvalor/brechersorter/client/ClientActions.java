package net.galvalor.brechersorter.client;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.galvalor.brechersorter.net.SortActionPayload;
import net.galvalor.brechersorter.sort.Action;

/** Thin wrapper around Fabric {@link ClientPlayNetworking#send} for sort-action packets. */
final class ClientActions {

    private ClientActions() {}

    /** Emits a {@link SortActionPayload}. Returns whether the packet was actually sent. */
    static boolean send(AbstractContainerScreen<?> screen, Action action, int slotIndex, int sortOrderId) {
        if (!ClientPlayNetworking.canSend(SortActionPayload.TYPE)) return false;
        ClientPlayNetworking.send(new SortActionPayload(
                action.id(), slotIndex, screen.getMenu().containerId, sortOrderId));
        return true;
    }
}
