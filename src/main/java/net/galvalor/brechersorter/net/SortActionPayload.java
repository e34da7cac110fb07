package net.galvalor.brechersorter.net;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.galvalor.brechersorter.BrecherSorter;

/**
 * Requests an inventory action.
 * {@code slotIndex} identifies the hovered slot whose container defines the
 * operating scope, and {@code sortOrderId} carries the chosen sort order.
 */
public record SortActionPayload(int kind, int slotIndex, int containerId, int sortOrderId) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<SortActionPayload> TYPE =
            new CustomPacketPayload.Type<>(BrecherSorter.id("sort_action"));

    public static final StreamCodec<RegistryFriendlyByteBuf, SortActionPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, SortActionPayload::kind,
            ByteBufCodecs.VAR_INT, SortActionPayload::slotIndex,
            ByteBufCodecs.VAR_INT, SortActionPayload::containerId,
            ByteBufCodecs.VAR_INT, SortActionPayload::sortOrderId,
            SortActionPayload::new
    );

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
