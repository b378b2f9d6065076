package net.minecraft;

/** Stand-in for Minecraft's ServerPlayNetworkHandler: the server's side of one player's connection. */
public class class_3244 {
    public final class_3222 field_14140;
    public final class_2535 connection;

    public class_3244(class_3222 player, class_2535 connection) {
        field_14140 = player;
        this.connection = connection;
    }
}
