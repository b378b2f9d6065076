package net.fabricmc.fabric.api.networking.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/** Stand-in for Fabric API's PayloadTypeRegistry: the codec of each payload id, for one direction. */
public final class PayloadTypeRegistry {
    private static final PayloadTypeRegistry C2S = new PayloadTypeRegistry(), S2C = new PayloadTypeRegistry();
    private final Map<class_8710.class_9154<?>, class_9139<? super class_2540, ?>> codecs = new ConcurrentHashMap<>();

    public static PayloadTypeRegistry playC2S() {
        return C2S;
    }

    public static PayloadTypeRegistry playS2C() {
        return S2C;
    }

    public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super class_2540, T> codec) {
        if (codecs.putIfAbsent(id, codec) != null) throw new IllegalArgumentException("Payload type " + id + " is already registered");
    }

    /** Host side: the payload's bytes, as its codec writes them. */
    public byte[] encode(class_8710 payload) {
        class_2540 buf = new class_2540();
        codec(payload.method_56479()).encode(buf, payload);
        return buf.toByteArray();
    }

    /** Host side: the payload its codec reads back from the bytes. */
    public class_8710 decode(class_8710.class_9154<?> id, byte[] bytes) {
        return codec(id).decode(new class_2540(bytes));
    }

    @SuppressWarnings("unchecked")
    private class_9139<class_2540, class_8710> codec(class_8710.class_9154<?> id) {
        class_9139<? super class_2540, ?> codec = codecs.get(id);
        if (codec == null) throw new IllegalArgumentException("Payload type " + id + " is not registered");
        return (class_9139<class_2540, class_8710>) codec;
    }
}
