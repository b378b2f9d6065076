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
    /** One direction of the link: its queue, the codecs of its payloads, and the channels its receiving side registered. */
    private record Direction(Queue<Map.Entry<class_8710.class_9154<?>, byte[]>> queue, PayloadTypeRegistry types, Set<class_8710.class_9154<?>> channels) {}

    private final Direction toServer, toClient;
    /** The channels each side registered receivers for; a side without the mod registered none. */
    public final Set<class_8710.class_9154<?>> clientChannels, serverChannels;
    public class_3222 serverPlayer;
    public class_746 clientPlayer;

    public class_2535(Set<class_8710.class_9154<?>> clientChannels, Set<class_8710.class_9154<?>> serverChannels) {
        this.clientChannels = clientChannels;
        this.serverChannels = serverChannels;
        toServer = new Direction(new ConcurrentLinkedQueue<>(), PayloadTypeRegistry.playC2S(), serverChannels);
        toClient = new Direction(new ConcurrentLinkedQueue<>(), PayloadTypeRegistry.playS2C(), clientChannels);
    }

    public void send(boolean toServerSide, class_8710 payload) {
        Direction direction = toServerSide ? toServer : toClient;
        direction.queue.add(Map.entry(payload.method_56479(), direction.types.encode(payload)));
    }

    /** Reads back every payload that reached this side on a channel it registered, and hands each to the receiver. */
    public void receive(boolean onServerSide, Consumer<class_8710> receiver) {
        Direction direction = onServerSide ? toServer : toClient;
        for (Map.Entry<class_8710.class_9154<?>, byte[]> packet; (packet = direction.queue.poll()) != null; ) {
            if (direction.channels.contains(packet.getKey())) receiver.accept(direction.types.decode(packet.getKey(), packet.getValue()));
        }
    }
}
