/*
 * Checks what mod start leaves behind: a config file with default values, a registered jump
 * receiver, and the assistance key with its translated name and category. FILE is the path the
 * other tests also read and rewrite.
 */
package com.fennetix.climbingmod;

import static org.junit.jupiter.api.Assertions.*;

import com.fennetix.climbingmod.climbing.ClimbingConfig;
import com.fennetix.climbingmod.client.CgmcClient;
import com.fennetix.climbingmod.network.ModPackets;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2477;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import org.junit.jupiter.api.Test;

class StartTest {
    static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("climbingmod.json");

    static JsonObject file() throws Exception {
        return JsonParser.parseString(Files.readString(FILE)).getAsJsonObject();
    }

    @Test
    void firstStartWritesDefaultsAndTheNextReadsEditsBack() throws Exception {
        JsonObject written = file();
        assertEquals(100.0, written.get("sMax").getAsDouble());
        assertEquals(0.58, written.get("jH").getAsDouble());
        assertEquals(0.65, written.get("hd7").getAsDouble());
        assertTrue(ServerPlayNetworking.getGlobalReceivers().contains(ModPackets.JUMP_PACKET_ID));

        // Only keys present in the file change, so a partial file sets those two and keeps the
        // rest; an empty file leaves everything as it was.
        Files.writeString(FILE, "{\"sMax\": 80.0, \"showMsgs\": true}");
        ClimbingConfig.load();
        assertEquals(80f, ClimbingConfig.MAX_STAMINA);
        assertTrue(ClimbingConfig.SHOW_GRAB_MESSAGES);
        assertEquals(0.58, ClimbingConfig.HORIZONTAL_JUMP_POWER, "a key missing from the file keeps its value");
        Files.writeString(FILE, "");
        ClimbingConfig.load();
        assertEquals(80f, ClimbingConfig.MAX_STAMINA, "an empty file changes nothing");

        // Restores the defaults in memory and on disk for later tests.
        ClimbingConfig.MAX_STAMINA = 100f;
        ClimbingConfig.SHOW_GRAB_MESSAGES = false;
        ClimbingConfig.save();
    }

    @Test
    void clientStartRegistersTheAssistanceKey() {
        class_304 key = CgmcClient.assistanceKey;
        assertEquals("key.cgmc.assistance", key.method_1431());
        assertEquals(class_2960.method_60655("cgmc", "climbing"), key.method_1423().id());
        assertEquals("Climbing Assistance", class_2477.method_10517().method_48307(key.method_1431()));
        assertEquals("Climbing", class_2477.method_10517().method_48307("key.category.cgmc.climbing"));
        // Key down then up with no tick between leaves a press pending, so method_1436 returns
        // true.
        Game.key(Game.Y, true);
        Game.key(Game.Y, false);
        assertTrue(key.method_1436());
    }
}
