/*
 * Checks what happens when clients join servers with and without the mod: a modded dedicated
 * server pushes its settings and locks the client's, a client without the mod gets only a chat
 * notice, and server support and the lock end with the connection. Every Game here leaves
 * explicitly, since there is no AfterEach.
 */
package com.fennetix.climbingmod;

import static org.junit.jupiter.api.Assertions.*;

import com.fennetix.climbingmod.climbing.ClimbingConfig;
import com.fennetix.climbingmod.client.CgmcClient;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class JoinTest {
    static final String NOTICE = "§fThis server supports §aClimbing Mod§f! Download it for the best experience.";

    @Test
    void dedicatedServerSettingsArriveAndLockTheClient() throws Exception {
        List<Field> synced = new ArrayList<>();
        // Twelve scalar settings plus seven hold types times three sides give 33 fields, one per
        // ConfigSyncPayload component and in the same order.
        for (String name : ("MAX_STAMINA STAMINA_REGEN_GROUND HORIZONTAL_JUMP_POWER VERTICAL_JUMP_POWER NEUTRAL_JUMP_POWER NEUTRAL_AIR_CONTROL "
                + "KICK_BOOST_STRENGTH GRAB_COOLDOWN_TICKS GRIP_GRACE_PERIOD_TICKS SMOOTH_SNAP_SPEED WALL_OFFSET Y_OFFSET").split(" ")) {
            synced.add(ClimbingConfig.class.getField(name));
        }
        for (String type : "HOLD GRIP CRUMBLE RELEASE CRIMP SLIPPERY KICK".split(" ")) {
            for (String side : "W H D".split(" ")) synced.add(ClimbingConfig.class.getField(type + "_" + side));
        }
        // setInt widens into float and double fields, so field i holds i + 1; overwriting all with
        // -1 after the join and seeing i + 1 again after one tick shows the values arrived from
        // the server.
        for (int i = 0; i < synced.size(); i++) synced.get(i).setInt(null, i + 1);
        Game game = new Game(true, true, true);
        for (Field field : synced) field.setInt(null, -1);
        game.tick(1);
        for (int i = 0; i < synced.size(); i++) assertEquals(i + 1, ((Number) synced.get(i).get(null)).doubleValue(), synced.get(i).getName());
        assertTrue(ClimbingConfig.isServerForced);

        // While server-forced, save leaves the file untouched.
        String before = Files.readString(StartTest.FILE);
        ClimbingConfig.MAX_STAMINA = 7;
        ClimbingConfig.save();
        assertEquals(before, Files.readString(StartTest.FILE));
        game.leave();
    }

    @Test
    void clientWithoutTheModOnlyGetsTheNoticeAndOnlyFromADedicatedServer() throws Exception {
        // The notice arrives between 2.5 and 3.5 seconds of real time, once, and only from a
        // dedicated server.
        Game dedicated = new Game(true, true, false);
        dedicated.play(2500);
        assertEquals(List.of(), Game.lines(dedicated.player.chat));
        dedicated.play(1000);
        assertEquals(List.of(NOTICE), Game.lines(dedicated.player.chat));
        assertFalse(ClimbingConfig.isServerForced);
        dedicated.leave();

        Game integrated = new Game(false, true, false);
        Game integratedWithMod = new Game(false, true, true);
        integratedWithMod.play(3500);
        integrated.tick(1);
        assertEquals(List.of(), Game.lines(integrated.player.chat));
        assertFalse(ClimbingConfig.isServerForced);
        integrated.leave();
        integratedWithMod.leave();
    }

    @Test
    void serverSupportFollowsTheJumpChannelAndEndsWithTheConnection() throws Exception {
        Game vanilla = new Game(true, false, true);
        assertFalse(CgmcMain.isServerSupported);
        vanilla.climber().setStamina(50);
        vanilla.press(Game.Y);
        assertEquals(List.of(), vanilla.player.actionBar);
        assertTrue(CgmcClient.assistanceKey.method_1436(), "the press is left untaken");
        vanilla.leave();

        Game modded = new Game(true, true, true);
        assertTrue(CgmcMain.isServerSupported);
        modded.tick(1);
        assertTrue(ClimbingConfig.isServerForced);
        String local = Files.readString(StartTest.FILE);
        // The file is changed before leaving so the next checks show that ending the connection
        // reloads local settings, MAX_STAMINA becoming 90; the original file is then restored and
        // reloaded.
        Files.writeString(StartTest.FILE, "{\"sMax\": 90.0}");
        modded.leave();
        assertFalse(CgmcMain.isServerSupported);
        assertFalse(ClimbingConfig.isServerForced);
        assertEquals(90f, ClimbingConfig.MAX_STAMINA);
        Files.writeString(StartTest.FILE, local);
        ClimbingConfig.load();
    }
}
