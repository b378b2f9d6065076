package net.minecraft;

import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

/**
 * Stand-in for Minecraft's ClientConnection: an in-memory link between one client and its server player. Payloads
 * cross it as the bytes their codecs write, and each side reads what reached it on its own tick.
 */
public class class_2535 {
    private final Queue<Map.Entry<class_8710.class_9154<?>, byte[]>> toServer = new ConcurrentLinkedQueue<>(), toClient = new ConcurrentLinkedQueue<>();
    /** The channels each side registered receivers for; a side without the mod registered none. */
    public final Set<class_8710.class_9154<?>> clientChannels, serverChannels;
    public class_3222 serverPlayer;
    public class_746 clientPlayer;

    public class_2535(Set<class_8710.class_9154<?>> clientChannels, Set<class_8710.class_9154<?>> serverChannels) {
        this.clientChannels = clientChannels;
        this.serverChannels = serverChannels;
    }

    public void send(boolean toServerSide, class_8710 payload) {
        PayloadTypeRegistry types = toServerSide ? PayloadTypeRegistry.playC2S() : PayloadTypeRegistry.playS2C();
        (toServerSide ? toServer : toClient).add(Map.entry(payload.method_56479(), types.encode(payload)));
    }

    /** Reads back every payload that reached this side on a channel it registered, and hands each to the receiver. */
    public void receive(boolean onServerSide, Consumer<class_8710> receiver) {
        PayloadTypeRegistry types = onServerSide ? PayloadTypeRegistry.playC2S() : PayloadTypeRegistry.playS2C();
        Queue<Map.Entry<class_8710.class_9154<?>, byte[]>> queue = onServerSide ? toServer : toClient;
        for (Map.Entry<class_8710.class_9154<?>, byte[]> packet; (packet = queue.poll()) != null; ) {
            if ((onServerSide ? serverChannels : clientChannels).contains(packet.getKey())) receiver.accept(types.decode(packet.getKey(), packet.getValue()));
        }
    }
}
