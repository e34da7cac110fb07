// Stand-in for Fabric API's ClientPlayNetworking and the connection to the integrated server.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;

/** Sends payloads to the server. */
public final class ClientPlayNetworking {

    private ClientPlayNetworking() {
    }

    /** Whether the server has a receiver for this type. */
    public static boolean canSend(CustomPacketPayload.Type<?> type) {
        return ServerPlayNetworking.receiver(type) != null;
    }

    /** Encodes the payload with its registered codec, decodes it on the server side and hands it to the receiver. */
    @SuppressWarnings("unchecked")
    public static void send(CustomPacketPayload payload) {
        StreamCodec<RegistryFriendlyByteBuf, CustomPacketPayload> codec = (StreamCodec<RegistryFriendlyByteBuf, CustomPacketPayload>)
                PayloadTypeRegistry.serverboundPlay().codec(payload.type());
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        codec.encode(buffer, payload);
        MinecraftServer server = Minecraft.getInstance().getSingleplayerServer();
        ServerPlayNetworking.receiver(payload.type())
                .receive(codec.decode(buffer), new ServerPlayNetworking.Context(server, server.player));
    }
}
