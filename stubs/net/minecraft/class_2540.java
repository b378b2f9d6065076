package net.minecraft;

import java.nio.ByteBuffer;
import java.util.Arrays;

/** Stand-in for Minecraft's PacketByteBuf: a growing byte buffer with the reads and writes the payload codecs use. */
public class class_2540 {
    private ByteBuffer bytes;

    public class_2540() {
        bytes = ByteBuffer.allocate(64);
    }

    public class_2540(byte[] data) {
        bytes = ByteBuffer.wrap(data);
    }

    private ByteBuffer room(int size) {
        if (bytes.remaining() < size) bytes = ByteBuffer.allocate(bytes.capacity() * 2 + size).put(bytes.flip());
        return bytes;
    }

    public class_2540 writeInt(int value) { room(4).putInt(value); return this; }
    public class_2540 writeFloat(float value) { room(4).putFloat(value); return this; }
    public class_2540 writeDouble(double value) { room(8).putDouble(value); return this; }
    public class_2540 writeBoolean(boolean value) { room(1).put((byte) (value ? 1 : 0)); return this; }
    /**
     * Reads and writes share one position here, unlike Minecraft's buffer with separate reader and
     * writer indices, so only a buffer wrapped from bytes reads from its start.
     */
    public int readInt() { return bytes.getInt(); }
    public float readFloat() { return bytes.getFloat(); }
    public double readDouble() { return bytes.getDouble(); }
    public boolean readBoolean() { return bytes.get() != 0; }

    public byte[] toByteArray() {
        return Arrays.copyOf(bytes.array(), bytes.position());
    }
}
