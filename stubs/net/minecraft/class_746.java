package net.minecraft;

import java.util.UUID;

/** Stand-in for Minecraft's ClientPlayerEntity: moved by the movement keys, and followed by its server player. */
public class class_746 extends class_1657 {
    private final class_310 client;

    public class_746(class_310 client, class_638 world, UUID uuid) {
        super(world, uuid);
        this.client = client;
    }

    /** After each tick the player's position, rotation and ground contact reach its server player, as move packets do. */
    @Override
    public void method_5773() {
        super.method_5773();
        class_3222 serverPlayer = client.method_1562().connection.serverPlayer;
        serverPlayer.method_5814(method_23317(), method_23318(), method_23321());
        serverPlayer.method_36456(method_36454());
        serverPlayer.method_36457(method_36455());
        serverPlayer.method_24830(method_24828());
    }

    /** Sideways (left positive) and forward input from the movement keys. */
    @Override
    protected class_243 movementInput() {
        class_315 keys = client.field_1690;
        return new class_243(axis(keys.field_1913, keys.field_1849), 0, axis(keys.field_1894, keys.field_1881));
    }

    private static int axis(class_304 positive, class_304 negative) {
        return (positive.method_1434() ? 1 : 0) - (negative.method_1434() ? 1 : 0);
    }
}
