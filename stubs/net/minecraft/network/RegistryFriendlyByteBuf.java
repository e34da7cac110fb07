// Stand-in for Minecraft's RegistryFriendlyByteBuf: bytes written, then read back in order.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;

/** A packet's bytes. */
public class RegistryFriendlyByteBuf {

    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private byte[] readable;
    private int readerIndex;

    public void writeByte(int value) {
        written.write(value);
    }

    public byte readByte() {
        if (readable == null) {
            readable = written.toByteArray();
        }
        return readable[readerIndex++];
    }
}
