/*
 * Tracks, per player UUID, which positions are crumbling and which are currently broken.
 * handleCrumble marks a position as crumbling and starts a background thread. After
 * crumbleDuration seconds, that thread marks the position broken until 4.5 s later, then clears
 * both entries. isBroken answers from the broken map. Concurrent maps are used because this
 * background thread writes while other callers read.
 */
package com.fennetix.climbingmod.climbing;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_2350;

public class CrumbleHandler {
    // Per-player state: positions currently broken (with regeneration time) and positions already crumbling
    private static final Map<UUID, Map<class_2338, Long>> PLAYER_BROKEN_MAPS = new ConcurrentHashMap<>();
    private static final Map<UUID, Map<class_2338, Boolean>> PLAYER_CRUMBLING_MAPS = new ConcurrentHashMap<>();

    public static void handleCrumble(class_1657 player, class_2338 pos, HoldData data, class_2350 dir) {
        UUID uuid = player.method_5667();
        PLAYER_CRUMBLING_MAPS.putIfAbsent(uuid, new ConcurrentHashMap<>());
        PLAYER_BROKEN_MAPS.putIfAbsent(uuid, new ConcurrentHashMap<>());

        // A position stays in the crumbling map for the whole cycle, so repeat grabs are ignored
        // until it regenerates. Example: a crumbleDuration of 3 gives 3000 ms plus 4500 ms, about
        // 7.5 s.
        if (PLAYER_CRUMBLING_MAPS.get(uuid).containsKey(pos)) return;
        PLAYER_CRUMBLING_MAPS.get(uuid).put(pos, true);

        // Seconds to milliseconds; the cast drops any fraction below 1 ms.
        long duration = (long)(data.crumbleDuration() * 1000);
        new Thread(() -> {
            try {
                Thread.sleep(duration);

                // Set broken to true and start regeneration timer
                PLAYER_BROKEN_MAPS.get(uuid).put(pos, System.currentTimeMillis() + 4500L);
                Thread.sleep(4500L);

                // Regenerate after 4.5 seconds
                PLAYER_BROKEN_MAPS.get(uuid).remove(pos);
                PLAYER_CRUMBLING_MAPS.get(uuid).remove(pos);
            } catch (Exception e) {}
        }).start();
    }

    /**
     * Players who never triggered a crumble have no map and get false.
     */
    public static boolean isBroken(class_1657 player, class_2338 pos) {
        UUID uuid = player.method_5667();
        if(!PLAYER_BROKEN_MAPS.containsKey(uuid)) return false;
        return PLAYER_BROKEN_MAPS.get(uuid).containsKey(pos);
    }
}
