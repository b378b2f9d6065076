package net.fabricmc.fabric.api.client.networking.v1;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_310;
import net.minecraft.class_8710;

/** Stand-in for Fabric API's ClientPlayNetworking: client receivers, and sending over the client's connection. */
public final class ClientPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new ConcurrentHashMap<>();

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type, handler) == null;
    }

    public static Set<class_8710.class_9154<?>> getGlobalReceivers() {
        return Set.copyOf(RECEIVERS.keySet());
    }

    /** True when the server registered a receiver for the channel. */
    public static boolean canSend(class_8710.class_9154<?> type) {
        return class_310.method_1551().method_1562().connection.serverChannels.contains(type);
    }

    public static void send(class_8710 payload) {
        class_310.method_1551().method_1562().connection.send(true, payload);
    }

    /** Host side: hands a payload that reached the client to its receiver. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void receive(class_310 client, class_8710 payload) {
        ((PlayPayloadHandler) RECEIVERS.get(payload.method_56479())).receive(payload, (Context) () -> client);
    }

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public interface Context {
        class_310 client();
    }
}
