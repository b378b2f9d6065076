/*
 * Client side of the climbing mod: it registers the assistance key, then on each client tick
 * toggles assistance, rescans nearby holds every 10 ticks, expires crumble timers, turns jump
 * presses into climbing jumps sent to the server, and draws a stamina bar in the action bar. A
 * world-render callback draws floating labels for cached holds and crumble countdowns. Network
 * handlers set CgmcMain.isServerSupported on join, which gates both callbacks, and fill the
 * crumble map and ClimbingConfig from server packets. Disconnect clears those flags and reloads
 * the local config.
 */
package com.fennetix.climbingmod.client;

import com.fennetix.climbingmod.CgmcMain;
import com.fennetix.climbingmod.climbing.ClimbingConfig;
import com.fennetix.climbingmod.climbing.HoldType;
import com.fennetix.climbingmod.network.ModPackets;
import com.fennetix.climbingmod.util.ClimbingPlayer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.minecraft.class_1533;
import net.minecraft.class_1657;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2680;
import net.minecraft.class_2738;
import net.minecraft.class_2741;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3675;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_746;
import net.minecraft.class_765;
import net.minecraft.class_7833;

@Environment(EnvType.CLIENT)
public class CgmcClient implements ClientModInitializer {

    /**
     * Category id "cgmc:climbing", used by the key binding registered in onInitializeClient.
     */
    public static final class_304.class_11900 CLIMBING_CATEGORY = class_304.class_11900.method_74698(class_2960.method_60655("cgmc", "climbing"));
    public static class_304 assistanceKey;
    /**
     * Flipped by each key press; while true, holds are rescanned and their labels drawn.
     */
    public static boolean assistanceActive = false;

    /**
     * Holds the jump key's state from the last tick, so that keeping jump held fires handleJump's
     * jump logic only once, on the press.
     */
    private boolean wasJumpPressed = false;

    /**
     * Timing for one crumbling hold's label: startTime is the client clock in milliseconds when
     * the packet arrived, durationMs the countdown length, and soundPlayed makes the expiry sound
     * play once.
     */
    @Environment(EnvType.CLIENT)
    private static class CrumbleData {
        long startTime;
        long durationMs;
        class_2350 dir;
        boolean soundPlayed = false;
        CrumbleData(long start, long dur, class_2350 d) { startTime = start; durationMs = dur; dir = d; }
    }

    /**
     * Concurrent map because it is written from the packet handler's queued task, pruned in the
     * tick callback and iterated during rendering; keyed by block position.
     */
    private static final Map<class_2338, CrumbleData> activeCrumbleVisuals = new ConcurrentHashMap<>();
    /**
     * name is the HoldType's enum name shown as the label text, dir the facing used to push the
     * label off the block centre.
     */
    @Environment(EnvType.CLIENT)
    private record CachedHold(String name, class_2350 dir) {}
    /**
     * Rebuilt from scratch on every scan and read only while assistance is active.
     */
    private final Map<class_2338, CachedHold> cachedHolds = new HashMap<>();
    /**
     * Starts at 0, so the first active tick decrements to -1 and scans at once.
     */
    private int scanTimer = 0;
    /**
     * Ticks left in which the stamina bar leaves the action bar to the assistance toggle's message.
     */
    private int toggleMessageTicks = 0;

    /**
     * Registers the key, the network handlers, then the tick and render callbacks; both callbacks
     * do nothing until a join finds the server supports the jump packet.
     */
    @Override
    public void onInitializeClient() {
        assistanceKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.cgmc.assistance", class_3675.class_307.field_1668, class_3675.field_31914, CLIMBING_CATEGORY));

        setupNetworking();

        ClientTickEvents.START_CLIENT_TICK.register(client -> {
            if (!CgmcMain.isServerSupported) return;
            class_746 player = client.field_1724;
            if (player == null) return;

            // Drains every queued press in one tick, so two presses in the same tick toggle twice
            // and cancel out.
            while (assistanceKey.method_1436()) {
                assistanceActive = !assistanceActive;
                player.method_7353(class_2561.method_43470("§fAssistance Mode: " + (assistanceActive ? "§aON" : "§cOFF")), true);
                toggleMessageTicks = 20;
            }

            // One scan every 10 ticks keeps the 25-cubed block sweep off most ticks.
            if (assistanceActive) {
                scanTimer--;
                if (scanTimer <= 0) {
                    scanTimer = 10;
                    updateHoldCache(player);
                }
            }

            // Entries are dropped 7.5 s after they start, whatever their duration; a 3 s crumble
            // shows its countdown for 3 s, then "..." for 4.5 s.
            activeCrumbleVisuals.entrySet().removeIf(entry -> System.currentTimeMillis() > entry.getValue().startTime + 7500);

            // The cast requires the client player to implement ClimbingPlayer.
            handleJump(client, player, (ClimbingPlayer) player);
            // The bar waits a second after a toggle, so that the toggle's message can be read.
            if (toggleMessageTicks > 0) toggleMessageTicks--;
            else drawStaminaBar(player, (ClimbingPlayer) player);
        });

        WorldRenderEvents.AFTER_ENTITIES.register(context -> {
            if (!CgmcMain.isServerSupported) return;
            class_310 mc = class_310.method_1551();
            if (mc.field_1724 == null) return;

            class_4587 stack = context.matrices();
            class_4184 camera = mc.field_1773.method_19418();
            class_243 camPos = camera.method_19326();

            // Hold labels are green, 0.65 above the block base, and faded by distance.
            if (assistanceActive) {
                for (Map.Entry<class_2338, CachedHold> entry : cachedHolds.entrySet()) {
                    float alpha = calculateFade(camPos, entry.getKey());
                    if (alpha > 0.01f) {
                        renderTextLabel(stack, camPos, camera, entry.getKey(), entry.getValue().dir, entry.getValue().name, 0xFF55FF55, 0.65, 1.0f, alpha);
                    }
                }
            }

            for (Map.Entry<class_2338, CrumbleData> entry : activeCrumbleVisuals.entrySet()) {
                class_2338 pos = entry.getKey();
                CrumbleData data = entry.getValue();
                long elapsed = System.currentTimeMillis() - data.startTime;

                // Counts down in tenths; durationMs 2000 with elapsed 500 shows "1.5s".
                if (elapsed < data.durationMs) {
                    String time = String.format("%.1fs", (data.durationMs - elapsed) / 1000.0f);
                    renderTextLabel(stack, camPos, camera, pos, data.dir, time, 0xFFFFFF55, 0.75, 1.0f, 1.0f);
                } else {
                    // Once the countdown ends, a sound plays a single time at the hold, then a
                    // grey "..." at double scale stays until the tick callback removes the entry.
                    if (!data.soundPlayed) {
                        mc.field_1687.method_8396(mc.field_1724, pos, class_3417.field_15026, class_3419.field_15245, 1.0f, 1.0f);
                        data.soundPlayed = true;
                    }
                    renderTextLabel(stack, camPos, camera, pos, data.dir, "...", 0xFF808080, 0.75, 2.0f, 1.0f);
                }
            }
        });
    }

    /**
     * Returns 0 nearer than 1.5 or farther than 12 blocks from the block centre, ramps up over
     * 1.5–4 and down over 9–12, and is 1 in between; at distance 2.75, closeFade is 0.5 and
     * farFade is 3.08, so alpha is 0.5.
     */
    private float calculateFade(class_243 camPos, class_2338 pos) {
        double dist = camPos.method_1022(new class_243(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5));
        if (dist < 1.5 || dist > 12.0) return 0;
        float closeFade = (float)((dist - 1.5) / 2.5);
        float farFade = (float)((12.0 - dist) / 3.0);
        return Math.max(0, Math.min(1, Math.min(closeFade, farFade)));
    }

    /**
     * Draws one billboard label: it moves to the block relative to the camera, turns by the
     * camera's two angles, and scales by 0.02 per font unit, with the negative x and y flipping
     * the text upright. The label is shifted 0.375 blocks against dir's horizontal step, or stays
     * centred when dir is null.
     */
    private void renderTextLabel(class_4587 stack, class_243 camPos, class_4184 camera, class_2338 pos, class_2350 dir, String label, int color, double yOff, float scaleMult, float alphaFactor) {
        stack.method_22903();
        double push = -0.375;
        double ox = dir != null ? dir.method_10148() * push : 0;
        double oz = dir != null ? dir.method_10165() * push : 0;

        stack.method_22904(pos.method_10263() - camPos.field_1352 + 0.5 + ox, pos.method_10264() - camPos.field_1351 + yOff, pos.method_10260() - camPos.field_1350 + 0.5 + oz);
        stack.method_22907(class_7833.field_40716.rotationDegrees(-camera.method_19330()));
        stack.method_22907(class_7833.field_40714.rotationDegrees(camera.method_19329()));
        stack.method_22905(-0.02f * scaleMult, -0.02f * scaleMult, 0.02f * scaleMult);

        class_327 font = class_310.method_1551().field_1772;
        // The padding spaces widen the background box; xOff centres the padded text on the point.
        String text = " " + label + " ";
        float xOff = -font.method_1727(text) / 2.0f;
        int alpha = (int)(alphaFactor * 255);
        // The colour's own alpha byte is replaced; 0xFF55FF55 at alphaFactor 0.5 becomes
        // 0x7F55FF55, with a black background of alpha 32.
        int finalColor = (alpha << 24) | (color & 0xFFFFFF);
        int bgColor = ((int)(alphaFactor * 64) << 24);

        font.method_27521(text, xOff, 0, finalColor, true, stack.method_23760().method_23761(),
                class_310.method_1551().method_22940().method_23000(),
                class_327.class_6415.field_33994, bgColor, class_765.field_32767);

        // Must pair with the push at the top so later renders keep their transform.
        stack.method_22909();
    }

    /**
     * Sweeps every block within 12 on each axis of the player (25×25×25 = 15625 positions),
     * keeping blocks HoldType recognises that either lack property field_12555 or have it at
     * field_12471; field_12481 supplies the label direction.
     */
    private void updateHoldCache(class_1657 player) {
        cachedHolds.clear();
        class_2338 pPos = player.method_24515();
        for (class_2338 pos : class_2338.method_10097(pPos.method_10069(-12, -12, -12), pPos.method_10069(12, 12, 12))) {
            class_2680 state = player.method_73183().method_8320(pos);
            HoldType type = HoldType.fromBlock(state.method_26204());
            if (type != null && (!state.method_28498(class_2741.field_12555) || state.method_11654(class_2741.field_12555) == class_2738.field_12471)) {
                class_2350 d = state.method_11654(class_2741.field_12481);
                cachedHolds.put(pos.method_10062(), new CachedHold(type.name(), d));
            }
        }
        // class_1533 entities within 12 blocks of the player's box are added only when they face
        // horizontally, labelled SLIPPERY or KICK by which of two items method_6940 matches; these
        // are written after the blocks, so they replace a block label at the same position.
        for (class_1533 f : player.method_73183().method_18467(class_1533.class, player.method_5829().method_1014(12))) {
            if (f.method_5735().method_10166().method_10179()) {
                HoldType t = f.method_6940().method_31574(class_1802.field_8081) ? HoldType.SLIPPERY : (f.method_6940().method_31574(class_1802.field_20408) ? HoldType.KICK : null);
                if (t != null) cachedHolds.put(f.method_24515().method_10062(), new CachedHold(t.name(), f.method_5735()));
            }
        }
    }

    /**
     * Acts only on the tick the jump key goes down. On a hold it builds the jump velocity locally
     * and applies it; in mid-air off a hold it calls triggerJump. Every press sends JumpPayload,
     * carrying a zero velocity unless the player was on a hold.
     */
    private void handleJump(class_310 client, class_1657 player, ClimbingPlayer cp) {
        if (client.field_1690.field_1903.method_1434() && !wasJumpPressed) {
            wasJumpPressed = true;
            class_243 jumpVel = class_243.field_1353;
            boolean midAir = !player.method_24828();

            if (cp.isOnHold()) {
                boolean w = client.field_1690.field_1894.method_1434();
                boolean s = client.field_1690.field_1881.method_1434();
                boolean a = client.field_1690.field_1913.method_1434();
                boolean d = client.field_1690.field_1849.method_1434();

                // Each axis is -1, 0 or 1, and opposite keys cancel; with no direction held, the
                // jump goes straight up with NEUTRAL_JUMP_POWER.
                float fwd = (w ? 1 : 0) - (s ? 1 : 0), side = (d ? 1 : 0) - (a ? 1 : 0);
                if (fwd == 0 && side == 0) {
                    jumpVel = new class_243(0, ClimbingConfig.NEUTRAL_JUMP_POWER, 0);
                    cp.setNeutralJump(true);
                } else {
                    cp.setNeutralJump(false);
                    class_243 look = player.method_5720();
                    // Looking along +z gives fwdVec (0,0,1) and sideVec (-1,0,0). The sum is
                    // normalised, so W+D moves exactly HORIZONTAL_JUMP_POWER horizontally rather
                    // than √2 times it, and VERTICAL_JUMP_POWER is then added on y.
                    class_243 fwdVec = new class_243(look.field_1352, 0, look.field_1350).method_1029();
                    class_243 sideVec = new class_243(-fwdVec.field_1350, 0, fwdVec.field_1352);
                    jumpVel = fwdVec.method_1021(fwd).method_1019(sideVec.method_1021(side)).method_1029().method_1021(ClimbingConfig.HORIZONTAL_JUMP_POWER).method_1031(0, ClimbingConfig.VERTICAL_JUMP_POWER, 0);
                }

                // A kick hold adds KICK_BOOST_STRENGTH along its direction's horizontal step.
                if (cp.getCurrentHoldType() == HoldType.KICK && cp.getHoldDirection() != null) {
                    double str = ClimbingConfig.KICK_BOOST_STRENGTH;
                    jumpVel = jumpVel.method_1019(new class_243(cp.getHoldDirection().method_10148() * str, 0, cp.getHoldDirection().method_10165() * str));
                }
                // Releases the hold and starts the grab cooldown so the jump is not immediately
                // re-grabbed, then costs 5 stamina before the velocity is applied.
                cp.setOnHold(false, null, null, null, null);
                cp.setGrabCooldown(ClimbingConfig.GRAB_COOLDOWN_TICKS);
                cp.addStamina(-5.0f);
                player.method_18799(jumpVel);
            } else if (midAir) {
                cp.triggerJump();
            }
            ClientPlayNetworking.send(new ModPackets.JumpPayload(jumpVel, midAir));
        } else { wasJumpPressed = client.field_1690.field_1903.method_1434(); }
    }

    /**
     * Hidden when stamina is full and the player is off a hold. Colour runs from (129,255,110)
     * when full to (255,96,96) when empty; half stamina gives (192,175,103). The bar is 100
     * characters, with "|" for each whole percent left and ":" for the rest.
     */
    private void drawStaminaBar(class_1657 player, ClimbingPlayer cp) {
        float s = cp.getStamina();
        if (s >= ClimbingConfig.MAX_STAMINA && !cp.isOnHold()) return;
        float f = Math.max(0, Math.min(s / ClimbingConfig.MAX_STAMINA, 1));
        int color = ((int)(129 + 126 * (1 - f)) << 16) | ((int)(255 - 159 * (1 - f)) << 8) | (int)(110 - 14 * (1 - f));
        StringBuilder sb = new StringBuilder();
        for(int i = 0; i < 100; i++) sb.append(i < (int)(f * 100) ? "|" : ":");
        player.method_7353(class_2561.method_43470(sb.toString()).method_27696(class_2583.field_24360.method_36139(color)), true);
    }

    /**
     * Support is decided on join by whether the server accepts the jump packet; disconnect clears
     * that, the forced flag and the toggle delay, and reloads local config over any synced values.
     */
    private void setupNetworking() {
        ClientPlayConnectionEvents.JOIN.register((h, s, c) -> CgmcMain.isServerSupported = ClientPlayNetworking.canSend(ModPackets.JUMP_PACKET_ID));

        ClientPlayConnectionEvents.DISCONNECT.register((h, c) -> {
            CgmcMain.isServerSupported = false;
            ClimbingConfig.isServerForced = false;
            toggleMessageTicks = 0;
            ClimbingConfig.load(); // Reload local config
        });

        // Duration arrives in seconds and is stored in milliseconds (2.5 becomes 2500); a repeat
        // packet for a position that still has an entry is ignored, so the first countdown keeps
        // running.
        ClientPlayNetworking.registerGlobalReceiver(ModPackets.CRUMBLE_START_ID, (payload, context) -> {
            context.client().execute(() -> {
                if (!activeCrumbleVisuals.containsKey(payload.pos())) {
                    activeCrumbleVisuals.put(payload.pos(), new CrumbleData(System.currentTimeMillis(), (long)(payload.duration() * 1000.0f), payload.dir()));
                }
            });
        });

        // Each received value overwrites the matching static in ClimbingConfig, in the same field
        // order that CgmcMain sends them.
        ClientPlayNetworking.registerGlobalReceiver(ModPackets.CONFIG_SYNC_ID, (payload, context) -> {
            context.client().execute(() -> {
                // LOGIC: If we received a config sync, the server is forcing it.
                ClimbingConfig.isServerForced = true;

                // 1. Sync Gameplay Logic
                ClimbingConfig.MAX_STAMINA = payload.maxStamina();
                ClimbingConfig.STAMINA_REGEN_GROUND = payload.regen();
                ClimbingConfig.HORIZONTAL_JUMP_POWER = payload.hJump();
                ClimbingConfig.VERTICAL_JUMP_POWER = payload.vJump();
                ClimbingConfig.NEUTRAL_JUMP_POWER = payload.nJump();
                ClimbingConfig.NEUTRAL_AIR_CONTROL = payload.airCtrl();
                ClimbingConfig.KICK_BOOST_STRENGTH = payload.kickStr();

                // 2. Sync Tuning
                ClimbingConfig.GRAB_COOLDOWN_TICKS = payload.grabCD();
                ClimbingConfig.GRIP_GRACE_PERIOD_TICKS = payload.gripGP();
                ClimbingConfig.SMOOTH_SNAP_SPEED = payload.snap();
                ClimbingConfig.WALL_OFFSET = payload.wOff();
                ClimbingConfig.Y_OFFSET = payload.yOff();

                // 3. Sync Hold dimensions
                ClimbingConfig.HOLD_W = payload.hw1(); ClimbingConfig.HOLD_H = payload.hh1(); ClimbingConfig.HOLD_D = payload.hd1();
                ClimbingConfig.GRIP_W = payload.hw2(); ClimbingConfig.GRIP_H = payload.hh2(); ClimbingConfig.GRIP_D = payload.hd2();
                ClimbingConfig.CRUMBLE_W = payload.hw3(); ClimbingConfig.CRUMBLE_H = payload.hh3(); ClimbingConfig.CRUMBLE_D = payload.hd3();
                ClimbingConfig.RELEASE_W = payload.hw4(); ClimbingConfig.RELEASE_H = payload.hh4(); ClimbingConfig.RELEASE_D = payload.hd4();
                ClimbingConfig.CRIMP_W = payload.hw5(); ClimbingConfig.CRIMP_H = payload.hh5(); ClimbingConfig.CRIMP_D = payload.hd5();
                ClimbingConfig.SLIPPERY_W = payload.hw6(); ClimbingConfig.SLIPPERY_H = payload.hh6(); ClimbingConfig.SLIPPERY_D = payload.hd6();
                ClimbingConfig.KICK_W = payload.hw7(); ClimbingConfig.KICK_H = payload.hh7(); ClimbingConfig.KICK_D = payload.hd7();
            });
        });
    }
}
