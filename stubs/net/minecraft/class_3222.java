package net.minecraft;

import java.util.UUID;

/** Stand-in for Minecraft's ServerPlayerEntity: a player on the server, linked to its client. */
public class class_3222 extends class_1657 {
    public class_3244 field_13987;

    public class_3222(class_3218 world, UUID uuid) {
        super(world, uuid);
    }

    /** Chat and action-bar lines go to the player's client, as the game's message packets carry them. */
    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        field_13987.connection.clientPlayer.method_7353(message, overlay);
    }
}
