package com.fennetix.climbingmod;

import com.fennetix.climbingmod.util.ClimbingPlayer;

import java.util.List;

import net.minecraft.class_1533;
import net.minecraft.class_1799;
import net.minecraft.class_1792;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

/**
 * The tests' host: a server with a floor whose top is y 64 and a wall at z 5, and a client that joined it. Holds go on
 * the wall at z 4, facing north; the player falls in front of them, facing away from the wall.
 */
final class Game {
    static final int JUMP = 32, W = 87, D = 68, Y = 89;
    final MinecraftServer server;
    final class_3218 world;
    final class_310 client = new class_310();
    final class_746 player;
    final class_3222 serverPlayer;

    Game(boolean dedicated, boolean serverHasMod, boolean clientHasMod) {
        server = new MinecraftServer(dedicated, serverHasMod);
        world = server.method_30002();
        for (int x = -8; x <= 8; x++) {
            for (int z = -8; z <= 8; z++) world.method_8501(new class_2338(x, 63, z), class_2246.field_10344.method_9564());
            for (int y = 64; y < 76; y++) world.method_8501(new class_2338(x, y, 5), class_2246.field_10344.method_9564());
        }
        client.join(server, clientHasMod);
        player = client.field_1724;
        player.method_36456(180);
        serverPlayer = server.players.get(0);
        place(0, 64, 0);
    }

    Game() {
        this(false, true, true);
    }

    static ClimbingPlayer climber(Object player) {
        return (ClimbingPlayer) player;
    }

    ClimbingPlayer climber() {
        return climber(player);
    }

    class_2338 hold(class_2248 button, int x, int y) {
        class_2338 pos = new class_2338(x, y, 4);
        world.method_8501(pos, button.method_9564());
        return pos;
    }

    class_1533 frame(int x, int y, class_1792 item) {
        class_1533 frame = new class_1533(world, new class_2338(x, y, 4), class_2350.field_11043);
        frame.method_6935(new class_1799(item));
        world.method_8649(frame);
        return frame;
    }

    void place(double x, double y, double z) {
        player.method_5814(x + 0.5, y, z + 0.5);
        player.method_18799(class_243.field_1353);
        player.method_24830(false);
    }

    /** Drops the player with its feet at y in front of column x, then ticks until it holds on or a second has passed. */
    void fall(int x, double y) {
        place(x, y, 4.15);
        for (int i = 0; i < 20 && !climber().isOnHold(); i++) tick(1);
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            client.tick();
            server.tick();
            client.render();
        }
    }

    /** Ticks at the game's pace for the given time. */
    void play(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(50)) tick(1);
    }

    static void key(int code, boolean down) {
        class_304.method_1416(code, down);
    }

    /** Presses and releases the key, then ticks once. */
    void press(int code) {
        key(code, true);
        tick(1);
        key(code, false);
    }

    static List<String> lines(List<class_2561> texts) {
        return texts.stream().map(class_2561::getString).toList();
    }

    void leave() {
        client.disconnect();
    }
}
