/*
 * Server-side entry point: loads ClimbingConfig, registers packets in both directions through
 * ModPackets, and hooks player joins. On each join that passes the server check, a client that can
 * receive the config-sync channel is sent every gameplay value and hold size in one
 * ConfigSyncPayload. Any other client gets a chat invitation after a three-second delay.
 */
package com.fennetix.climbingmod;

import com.fennetix.climbingmod.climbing.ClimbingConfig;
import com.fennetix.climbingmod.network.ModPackets;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2561;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CgmcMain implements ModInitializer {
    public static final Logger LOGGER = LoggerFactory.getLogger("cgmc");
    /**
     * Written only by CgmcClient, on join and on disconnect; it gates that class's tick and render
     * callbacks.
     */
    public static boolean isServerSupported = false;

    @Override
    public void onInitialize() {
        // 1. Initialize Config
        ClimbingConfig.load();

        // 2. Register Packets
        ModPackets.registerC2SPackets();
        ModPackets.registerS2CPackets();

        // 3. Join handling
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            // Unless server.method_3816() is true, the join is ignored and neither the invitation
            // nor the sync is sent.
            if (!server.method_3816()) return;

            // Check if the client immediately supports our custom packets
            boolean hasMod = ServerPlayNetworking.canSend(handler.field_14140, ModPackets.CONFIG_SYNC_ID);

            if (!hasMod) {
                // Delayed Chat Message
                // We use a separate thread to wait without freezing the server
                new Thread(() -> {
                    try {
                        Thread.sleep(3000); // 3 Seconds Delay
                        // server.execute moves the chat send onto the server thread; an
                        // interrupted sleep lands in the empty catch, and the message is then
                        // never sent.
                        server.execute(() -> {
                            handler.field_14140.method_7353(class_2561.method_43470("§fThis server supports §aClimbing Mod§f! Download it for the best experience."), false);
                        });
                    } catch (Exception ignored) {}
                }).start();
            } else {
                // The client has the mod. Send the Sync Packet.
                ServerPlayNetworking.send(handler.field_14140, new ModPackets.ConfigSyncPayload(
                        ClimbingConfig.MAX_STAMINA,
                        ClimbingConfig.STAMINA_REGEN_GROUND,
                        ClimbingConfig.HORIZONTAL_JUMP_POWER,
                        ClimbingConfig.VERTICAL_JUMP_POWER,
                        ClimbingConfig.NEUTRAL_JUMP_POWER,
                        ClimbingConfig.NEUTRAL_AIR_CONTROL,
                        ClimbingConfig.KICK_BOOST_STRENGTH,
                        ClimbingConfig.GRAB_COOLDOWN_TICKS,
                        ClimbingConfig.GRIP_GRACE_PERIOD_TICKS,
                        ClimbingConfig.SMOOTH_SNAP_SPEED,
                        ClimbingConfig.WALL_OFFSET,
                        ClimbingConfig.Y_OFFSET,

                        // Hold dimensions
                        ClimbingConfig.HOLD_W, ClimbingConfig.HOLD_H, ClimbingConfig.HOLD_D,
                        ClimbingConfig.GRIP_W, ClimbingConfig.GRIP_H, ClimbingConfig.GRIP_D,
                        ClimbingConfig.CRUMBLE_W, ClimbingConfig.CRUMBLE_H, ClimbingConfig.CRUMBLE_D,
                        ClimbingConfig.RELEASE_W, ClimbingConfig.RELEASE_H, ClimbingConfig.RELEASE_D,
                        ClimbingConfig.CRIMP_W, ClimbingConfig.CRIMP_H, ClimbingConfig.CRIMP_D,
                        ClimbingConfig.SLIPPERY_W, ClimbingConfig.SLIPPERY_H, ClimbingConfig.SLIPPERY_D,
                        ClimbingConfig.KICK_W, ClimbingConfig.KICK_H, ClimbingConfig.KICK_D
                ));
            }
        });

        LOGGER.info("Hello from CGMC!");
    }
}
