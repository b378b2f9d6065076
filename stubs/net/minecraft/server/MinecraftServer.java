package net.minecraft.server;

import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1255;
import net.minecraft.class_2535;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_8710;

/**
 * Stand-in for Minecraft's server, dedicated or integrated, with one world. A server without the mod registers no
 * channels and fires no Fabric events. Each tick reads what players sent, runs queued tasks, then ticks the players.
 */
public class MinecraftServer extends class_1255 {
    private final boolean dedicated, modded;
    private final class_3218 world = new class_3218();
    public final List<class_3222> players = new CopyOnWriteArrayList<>();

    public MinecraftServer(boolean dedicated, boolean modded) {
        this.dedicated = dedicated;
        this.modded = modded;
    }

    public boolean method_3816() {
        return dedicated;
    }

    public class_3218 method_30002() {
        return world;
    }

    /** The channels this server registered receivers for. */
    public Set<class_8710.class_9154<?>> channels() {
        return modded ? ServerPlayNetworking.getGlobalReceivers() : Set.of();
    }

    /** The server's side of a login: the player enters the world, and the join event fires. */
    public class_3222 join(class_2535 connection, UUID uuid) {
        class_3222 player = new class_3222(world, uuid);
        player.field_13987 = new class_3244(player, connection);
        connection.serverPlayer = player;
        players.add(player);
        if (modded) ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, payload -> connection.send(false, payload), this);
        return player;
    }

    public void tick() {
        for (class_3222 player : players) player.field_13987.connection.receive(true, payload -> ServerPlayNetworking.receive(player, payload));
        method_5383();
        for (class_3222 player : players) player.method_5773();
    }
}
