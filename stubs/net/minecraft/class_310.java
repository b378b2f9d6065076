package net.minecraft;

import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for Minecraft's MinecraftClient: joins a server, ticks (received payloads, queued tasks, the start-tick
 * event, the player) and renders frames that fire the after-entities event. Nothing is drawn.
 */
public class class_310 extends class_1255 {
    private static class_310 instance;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    public final class_757 field_1773 = new class_757();
    private final class_4599 bufferBuilders = new class_4599();
    public class_746 field_1724;
    public class_638 field_1687;
    public class_437 field_1755;
    private class_634 networkHandler;
    private MinecraftServer server;

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_634 method_1562() {
        return networkHandler;
    }

    public class_4599 method_22940() {
        return bufferBuilders;
    }

    /**
     * Only stores the screen, where Minecraft also closes the old screen and initialises the new
     * one.
     */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
    }

    /** Joins the server; a client without the mod registers no channels. */
    public void join(MinecraftServer server, boolean withMod) {
        class_2535 connection = new class_2535(withMod ? ClientPlayNetworking.getGlobalReceivers() : Set.of(), server.channels());
        networkHandler = new class_634(connection);
        this.server = server;
        field_1687 = new class_638(server.method_30002());
        field_1724 = new class_746(this, field_1687, UUID.randomUUID());
        connection.clientPlayer = field_1724;
        server.join(connection, field_1724.method_5667());
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(networkHandler, payload -> connection.send(true, payload), this);
    }

    public void disconnect() {
        server.players.remove(networkHandler.connection.serverPlayer);
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(networkHandler, this);
        networkHandler = null;
        field_1724 = null;
        field_1687 = null;
    }

    public void tick() {
        if (networkHandler != null) networkHandler.connection.receive(false, payload -> ClientPlayNetworking.receive(this, payload));
        method_5383();
        ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(this);
        if (field_1724 != null) field_1724.method_5773();
    }

    public void render() {
        if (field_1724 == null) return;
        field_1773.method_19418().update(field_1724);
        class_4587 matrices = new class_4587();
        WorldRenderEvents.AFTER_ENTITIES.invoker().afterEntities(() -> matrices);
    }
}
