// Stand-in for Minecraft's CustomPacketPayload: a mod's packet and its type id.
package net.minecraft.network.protocol.common.custom;

import net.minecraft.resources.Identifier;

/** A custom packet. */
public interface CustomPacketPayload {

    Type<? extends CustomPacketPayload> type();

    /** The id a payload is registered and sent under. */
    record Type<T extends CustomPacketPayload>(Identifier id) {
    }
}
