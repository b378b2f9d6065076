/*
 * Drives a full client and server through Game to check grabbing, hanging, stamina use per hold
 * type, jumps off holds and when holds are let go. Each check puts a hold on the wall at z 4,
 * drops the player in front of it, and reads the client climber and, where the jump packet
 * matters, the server player's climber too. ClimbingConfig values are static, so the grab-message
 * flag is reset before its check.
 */
package com.fennetix.climbingmod;

import static org.junit.jupiter.api.Assertions.*;

import com.fennetix.climbingmod.climbing.ClimbingConfig;
import com.fennetix.climbingmod.climbing.HoldType;

import java.util.Map;

import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2738;
import net.minecraft.class_2741;
import net.minecraft.class_3417;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ClimbingTest {
    final Game game = new Game();

    @AfterEach
    void leave() {
        game.leave();
    }

    @Test
    void fallingPlayerGrabsAHoldAndHangsThere() {
        class_2338 first = game.hold(class_2246.field_10494, 0, 66);
        game.fall(0, 68);
        assertEquals(first, game.climber().getCurrentHoldPos());
        assertEquals(HoldType.HOLD, game.climber().getCurrentHoldType());
        game.tick(1);
        // The grab sound and particles appear one tick after the grab, at the hold's position.
        assertTrue(game.world.sounds.contains(Map.entry(first, class_3417.field_14921)));
        assertTrue(game.world.particles.contains(new class_2388(class_2398.field_11217, class_2246.field_10494.method_9564())));
        assertFalse(Game.lines(game.player.chat).contains("Grabbed: HOLD"));
        game.tick(30);
        // 30 ticks after the grab the player sits at y 65.1, z 4.65 and then stays put: no drop
        // over the next 5 ticks and no sideways speed.
        assertEquals(65.1, game.player.method_23318(), 0.01);
        assertEquals(4.65, game.player.method_23321(), 0.01);
        double y = game.player.method_23318();
        game.tick(5);
        assertEquals(y, game.player.method_23318(), 1.0E-4);
        assertEquals(0, game.player.method_18798().field_1352);

        ClimbingConfig.SHOW_GRAB_MESSAGES = true;
        game.world.method_8501(first, class_2246.field_10124.method_9564());
        game.tick(1);
        class_2338 second = game.hold(class_2246.field_10494, 3, 66);
        game.fall(3, 68);
        game.tick(1);
        // Reset before the asserts so a failing check cannot leave grab messages on for later
        // tests.
        ClimbingConfig.SHOW_GRAB_MESSAGES = false;
        assertEquals(second, game.climber().getCurrentHoldPos());
        assertTrue(Game.lines(game.player.chat).contains("Grabbed: HOLD"));
    }

    @Test
    void staminaFollowsTheHoldAndTheBarShowsIt() {
        game.climber().setStamina(50);
        game.tick(1);
        class_2561 bar = game.player.actionBar.get(game.player.actionBar.size() - 1);
        // At 50 of 100 stamina the bar is 50 "|" then 50 ":", 100 characters in all, colored
        // 0xC0AF67.
        assertEquals("|".repeat(50) + ":".repeat(50), bar.getString());
        assertEquals(0xC0AF67, bar.method_10866().method_10973().method_27716());
        game.tick(60);
        assertEquals(100, game.climber().getStamina(), "the ground refills it");
        // Once stamina is full on the ground, no bar is sent at all.
        game.player.actionBar.clear();
        game.tick(2);
        assertEquals(0, game.player.actionBar.size());

        class_2338 crimp = game.hold(class_2246.field_22101, 0, 66);
        game.fall(0, 68);
        // The CRIMP drains 10 stamina in 4 ticks, 2.5 per tick, by the same amount on both sides.
        float stamina = game.climber().getStamina(), serverStamina = Game.climber(game.serverPlayer).getStamina();
        game.tick(4);
        assertEquals(stamina - 10, game.climber().getStamina(), 1.0E-4);
        assertEquals(serverStamina - 10, Game.climber(game.serverPlayer).getStamina(), 1.0E-4);
        assertEquals(100, game.player.actionBar.get(game.player.actionBar.size() - 1).getString().length());

        game.world.method_8501(crimp, class_2246.field_10124.method_9564());
        game.tick(1);
        class_2338 hold = game.hold(class_2246.field_10494, 3, 66);
        game.fall(3, 68);
        stamina = game.climber().getStamina();
        // A plain HOLD instead gives back 2 in 2 ticks.
        game.tick(2);
        assertEquals(stamina + 2, game.climber().getStamina(), 1.0E-4);

        game.world.method_8501(hold, class_2246.field_10124.method_9564());
        game.tick(1);
        // A RELEASE hold empties stamina within 21 ticks, and the player then lets go.
        game.hold(class_2246.field_40286, 6, 66);
        game.fall(6, 68);
        assertEquals(HoldType.RELEASE, game.climber().getCurrentHoldType());
        game.tick(21);
        assertEquals(0, game.climber().getStamina());
        assertFalse(game.climber().isOnHold());
    }

    @Test
    void jumpsLeaveTheHoldOnBothSides() {
        game.hold(class_2246.field_10494, 0, 66);
        game.fall(0, 68);
        game.tick(5);
        float stamina = game.climber().getStamina();
        double y = game.player.method_23318();
        // A neutral jump lifts the player by exactly NEUTRAL_JUMP_POWER in the press tick and
        // costs 5 on both sides through the jump packet.
        game.press(Game.JUMP);
        assertFalse(game.climber().isOnHold());
        assertFalse(Game.climber(game.serverPlayer).isOnHold());
        assertEquals(y + ClimbingConfig.NEUTRAL_JUMP_POWER, game.player.method_23318(), 1.0E-9);
        assertEquals(stamina - 5, game.climber().getStamina(), 1.0E-4);
        assertEquals(stamina - 5, Game.climber(game.serverPlayer).getStamina(), 1.0E-4);

        game.hold(class_2246.field_10494, 3, 66);
        game.fall(3, 68);
        game.tick(5);
        y = game.player.method_23318();
        double z = game.player.method_23321();
        // The player faces away from the wall, so W makes a directional jump toward lower z by
        // HORIZONTAL_JUMP_POWER.
        Game.key(Game.W, true);
        game.press(Game.JUMP);
        Game.key(Game.W, false);
        assertFalse(game.climber().isOnHold());
        assertEquals(z - ClimbingConfig.HORIZONTAL_JUMP_POWER, game.player.method_23321(), 1.0E-6);
        assertEquals(y + ClimbingConfig.VERTICAL_JUMP_POWER, game.player.method_23318(), 1.0E-9);
    }

    @Test
    void gripHoldIsOnlyGrabbedAfterAJumpInTheAir() {
        // A GRIP is not caught by simply falling onto it; the player must jump from nearly the
        // same spot, and is holding it 4 ticks later.
        game.hold(class_2246.field_22100, 0, 66);
        game.fall(0, 65.6);
        assertFalse(game.climber().isOnHold());
        game.place(0, 65.6, 4.15);
        game.press(Game.JUMP);
        game.tick(4);
        assertEquals(HoldType.GRIP, game.climber().getCurrentHoldType());
    }

    @Test
    void neutralJumpAloneGivesAirControl() {
        // After a neutral jump, D gives a sideways speed of NEUTRAL_AIR_CONTROL times 0.91 one
        // tick later; after a W jump it gives none.
        game.hold(class_2246.field_10494, 0, 66);
        game.fall(0, 68);
        game.press(Game.JUMP);
        Game.key(Game.D, true);
        game.tick(1);
        assertEquals(ClimbingConfig.NEUTRAL_AIR_CONTROL * 0.91, game.player.method_18798().field_1352, 1.0E-6);
        Game.key(Game.D, false);

        game.hold(class_2246.field_10494, 3, 66);
        game.fall(3, 68);
        Game.key(Game.W, true);
        game.press(Game.JUMP);
        Game.key(Game.W, false);
        Game.key(Game.D, true);
        game.tick(1);
        Game.key(Game.D, false);
        assertEquals(0, game.player.method_18798().field_1352, 1.0E-6);
    }

    @Test
    void holdsAreLeftOnTheGroundAndWhenRemovedAndOnlyOnWalls() {
        class_2338 hold = game.hold(class_2246.field_10494, 0, 66);
        game.fall(0, 68);
        game.world.method_8501(hold, class_2246.field_10124.method_9564());
        game.tick(1);
        assertFalse(game.climber().isOnHold());
        game.hold(class_2246.field_10494, 0, 66);
        game.tick(1);
        assertFalse(game.climber().isOnHold(), "the hold just left is not grabbed again at once");

        // A hold block whose field_12555 property is class_2738.field_12475 is not grabbed.
        game.world.method_8501(new class_2338(3, 66, 4), class_2246.field_10494.method_9564().method_11657(class_2741.field_12555, class_2738.field_12475));
        game.fall(3, 68);
        assertFalse(game.climber().isOnHold());

        // Two stacked SLIPPERY frames catch the player, but it slides down to the floor within 40
        // ticks and is let go there.
        game.frame(6, 65, class_1802.field_8081);
        game.frame(6, 66, class_1802.field_8081);
        game.fall(6, 66.5);
        assertTrue(game.climber().isOnHold());
        game.tick(40);
        assertTrue(game.player.method_24828());
        assertFalse(game.climber().isOnHold());
    }
}
