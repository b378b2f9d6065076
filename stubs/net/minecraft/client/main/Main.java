package net.minecraft.client.main;

import java.util.Arrays;

import net.minecraft.class_1657;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for Minecraft's client main class, and the example: an integrated server (a dedicated one with the argument
 * "dedicated") with a floor, a client with the mod that joins it and presses Y once, five seconds of ticks, and every
 * chat and action-bar line printed.
 */
public class Main {
    public static void main(String[] args) throws InterruptedException {
        MinecraftServer server = new MinecraftServer(args.length > 0 && args[0].equals("dedicated"), true);
        for (int x = -4; x <= 4; x++) for (int z = -4; z <= 4; z++) server.method_30002().method_8501(new class_2338(x, 63, z), class_2246.field_10344.method_9564());
        class_310 client = new class_310();
        client.join(server, true);
        class_746 player = client.field_1724;
        player.method_5814(0.5, 64, 0.5);
        System.out.println("Player interfaces: " + Arrays.toString(class_1657.class.getInterfaces()));
        for (int tick = 0; tick < 100; tick++) {
            class_304.method_1416(89, tick == 40);
            client.tick();
            server.tick();
            client.render();
            print("chat", player.chat);
            print("action bar", player.actionBar);
            Thread.sleep(50);
        }
        client.disconnect();
    }

    private static void print(String where, java.util.List<class_2561> lines) {
        lines.forEach(line -> System.out.println("[" + where + "] " + line.getString()));
        lines.clear();
    }
}
