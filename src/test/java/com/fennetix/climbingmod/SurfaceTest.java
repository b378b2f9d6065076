/*
 * Covers surfaces beyond plain holds: the crumbling hold's countdown, break and return in real
 * time, frame holds whose item sets the type, and the one block display each wall frame gets,
 * tagged with the frame's UUID. drawn and displays read back what the client drew and which
 * displays exist near the player.
 */
package com.fennetix.climbingmod;

import static org.junit.jupiter.api.Assertions.*;

import com.fennetix.climbingmod.climbing.ClimbingConfig;
import com.fennetix.climbingmod.climbing.CrumbleHandler;
import com.fennetix.climbingmod.climbing.HoldType;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1533;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_327;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_8113;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class SurfaceTest {
    final Game game = new Game();

    @AfterEach
    void leave() {
        game.leave();
    }

    List<String> drawn() {
        List<String> texts = game.client.field_1772.drawn.stream().map(class_327.Drawn::text).toList();
        // Clearing makes each call see only text drawn since the last one.
        game.client.field_1772.drawn.clear();
        return texts;
    }

    @Test
    void crumblingHoldBreaksThenComesBack() throws Exception {
        class_2338 crumble = game.hold(class_2246.field_23864, 0, 66);
        game.fall(0, 68);
        // Real time is kept because play ticks at the game's pace and the later checks are
        // measured from the grab.
        long grabbed = System.currentTimeMillis();
        assertEquals(HoldType.CRUMBLE, game.climber().getCurrentHoldType());
        game.play(100);
        // The countdown starts near 3.0s: 0.1 s after the grab it shows 2.x or 3.0, and 1.1 s
        // after it shows 1.x.
        assertTrue(drawn().stream().anyMatch(text -> text.matches(" (2\\.\\d|3\\.0)s ")));
        game.play(1000);
        assertTrue(drawn().stream().anyMatch(text -> text.matches(" 1\\.\\ds ")));
        assertTrue(game.climber().isOnHold());

        // By 3.3 s the hold has broken on both sides, " ... " is drawn and the break sound played
        // once; the break is per player, so a fresh server player still sees it whole while this
        // one cannot regrab it.
        game.play(grabbed + 3300 - System.currentTimeMillis());
        assertFalse(game.climber().isOnHold());
        assertFalse(Game.climber(game.serverPlayer).isOnHold());
        assertTrue(drawn().contains(" ... "));
        assertEquals(1, game.player.method_73183().sounds.stream().filter(sound -> sound.equals(Map.entry(crumble, class_3417.field_15026))).count());
        assertFalse(CrumbleHandler.isBroken(new class_3222(game.world, UUID.randomUUID()), crumble), "another player still sees it whole");
        game.fall(0, 68);
        assertFalse(game.climber().isOnHold());

        // By 7.8 s after the grab it is whole again and can be grabbed.
        game.play(grabbed + 7800 - System.currentTimeMillis());
        game.fall(0, 68);
        assertEquals(crumble, game.climber().getCurrentHoldPos());
    }

    @Test
    void framesWithPackedIceOrRedSandstoneAreWholeSurfaceHolds() {
        // Jumping off a KICK frame pushes away from the wall at KICK_BOOST_STRENGTH times 0.91 one
        // tick later.
        game.frame(4, 70, class_1802.field_20408);
        game.fall(4, 71);
        assertEquals(HoldType.KICK, game.climber().getCurrentHoldType());
        game.press(Game.JUMP);
        assertEquals(-ClimbingConfig.KICK_BOOST_STRENGTH * 0.91, game.player.method_18798().field_1350, 1.0E-6);

        // A frame holding field_20391, or a field_8081 frame turned to class_2350.field_11036, is
        // not grabbed.
        game.frame(7, 70, class_1802.field_20391);
        game.fall(7, 71);
        assertFalse(game.climber().isOnHold());
        game.frame(-3, 70, class_1802.field_8081).method_6892(class_2350.field_11036);
        game.fall(-3, 71);
        assertFalse(game.climber().isOnHold());

        // On a SLIPPERY frame the player slides faster each tick and loses 1 stamina over two
        // ticks, 0.5 per tick.
        game.frame(0, 70, class_1802.field_8081);
        class_1533 next = game.frame(1, 70, class_1802.field_8081);
        game.fall(0, 71);
        assertEquals(HoldType.SLIPPERY, game.climber().getCurrentHoldType());
        int sounds = game.world.sounds.size();
        float stamina = game.climber().getStamina();
        double before = game.player.method_23318();
        game.tick(1);
        double slower = before - game.player.method_23318();
        before = game.player.method_23318();
        game.tick(1);
        assertTrue(before - game.player.method_23318() > slower, "it slides ever faster");
        assertEquals(stamina - 1, game.climber().getStamina(), 1.0E-4);
        // Carry speed is capped at 8: 7.9 becomes 8 after one tick.
        game.climber().setCarrySpeed(7.9f);
        game.tick(1);
        assertEquals(8, game.climber().getCarrySpeed(), "its cap");
        // Moving over to the neighbouring frame at x 1 changes the held position without a new
        // grab sound.
        game.player.method_5814(1.5, game.player.method_23318(), 4.65);
        game.tick(1);
        assertEquals(next.method_24515(), game.climber().getCurrentHoldPos());
        assertEquals(sounds, game.world.sounds.size(), "sliding along the same wall is no new grab");
    }

    List<class_8113.class_8115> displays() {
        return game.world.method_18467(class_8113.class_8115.class, game.player.method_5829().method_1014(16));
    }

    @Test
    void wallFramesGetOneMatchingDisplay() {
        class_1533 frame = game.frame(0, 66, class_1802.field_8081);
        game.tick(10);
        class_8113.class_8115 display = displays().get(0);
        assertEquals(1, displays().size());
        assertTrue(display.method_5752().contains("cgmc_frame_" + frame.method_5667()));
        assertSame(class_2246.field_10225.method_9564(), display.method_48884());
        assertEquals(new Vector3f(-0.5f, -0.5f, 0.3f), display.getTransformation().method_35865());
        assertTrue(new Quaternionf().equals(display.getTransformation().method_22937(), 1.0E-6f));
        assertEquals(new Vector3f(1, 1, 0.2f), display.getTransformation().method_35866());

        // A second display with the same tag is removed, and the item change updates the original
        // display's block state instead of replacing it.
        frame.method_6935(new class_1799(class_1802.field_20408));
        class_8113.class_8115 copy = new class_8113.class_8115(null, game.world);
        copy.method_5780("cgmc_frame_" + frame.method_5667());
        game.world.method_8649(copy);
        game.tick(10);
        assertEquals(List.of(display), displays());
        assertSame(class_2246.field_10344.method_9564(), display.method_48884());

        // An empty frame, a frame turned off the wall and a removed frame each leave no display.
        frame.method_6935(class_1799.field_8037);
        game.tick(10);
        assertEquals(List.of(), displays());
        frame.method_6935(new class_1799(class_1802.field_8081));
        game.tick(10);
        frame.method_6892(class_2350.field_11036);
        game.tick(10);
        assertEquals(List.of(), displays());
        frame.method_6892(class_2350.field_11043);
        game.tick(10);
        frame.method_31472();
        game.tick(10);
        assertEquals(List.of(), displays());
    }
}
