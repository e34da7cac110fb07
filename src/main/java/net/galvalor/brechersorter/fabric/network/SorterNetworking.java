package net.galvalor.brechersorter.fabric.network;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.galvalor.brechersorter.BrecherSorter;
import net.galvalor.brechersorter.net.SortActionPayload;
import net.galvalor.brechersorter.sort.Action;
import net.galvalor.brechersorter.sort.BulkMoveService;
import net.galvalor.brechersorter.sort.MoveOneService;
import net.galvalor.brechersorter.sort.SortOrder;
import net.galvalor.brechersorter.sort.SortService;

/**
 * Fabric networking seam. Registers the {@link SortActionPayload} and the
 * server-side receiver, which checks the request against the player's open
 * menu and then delegates to the shared sort/move services.
 */
public final class SorterNetworking {

    private SorterNetworking() {}

    /** Register payload type + server receiver (called from the mod initializer). */
    public static void registerCommon() {
        PayloadTypeRegistry.serverboundPlay().register(SortActionPayload.TYPE, SortActionPayload.STREAM_CODEC);

        ServerPlayNetworking.registerGlobalReceiver(SortActionPayload.TYPE, (payload, ctx) -> {
            final ServerPlayer player = ctx.player();
            // Marshal onto the server thread so we don't mutate the menu off-thread.
            ctx.server().execute(() -> handle(player, payload));
        });

    }

    /** Validate the request against the open menu and perform the action server-side. */
    private static void handle(ServerPlayer player, SortActionPayload payload) {
        final Action action = Action.fromId(payload.kind());
        if (action == null) return; // unknown kind — ignore rather than guess

        final AbstractContainerMenu menu = player.containerMenu;
        if (menu == null) return; // no screen open at all

        // Only honor the request if the client targeted exactly the menu that is
        // currently open server-side. A stale / desynced / crafted packet naming a
        // non-current container is dropped.
        if (menu.containerId != payload.containerId()) return;

        final int idx = payload.slotIndex();
        final int size = menu.slots.size();

        // Bulk actions take slotIndex only as an optional hint (-1 when out of range).
        if (action.isBulk()) {
            final int hint = (idx >= 0 && idx < size) ? idx : -1;
            BulkMoveService.execute(menu, player, action, hint);
            return;
        }

        // Single-slot actions need a valid hovered slot.
        if (idx < 0 || idx >= size) return;

        final Slot hovered = menu.getSlot(idx);

        switch (action) {
            case SORT -> {
                SortOrder order = SortOrder.fromId(payload.sortOrderId());
                if (order == null) order = BrecherSorter.config().sortOrder;
                SortService.sort(menu, hovered, player, order);
            }
            case MOVE_ONE_IN ->
                MoveOneService.move(menu, hovered, player, MoveOneService.Direction.IN);
            case MOVE_ONE_OUT ->
                MoveOneService.move(menu, hovered, player, MoveOneService.Direction.OUT);
            default -> {
                // bulk actions are handled above and never reach here.
            }
        }
    }
}
