/*
 * Checks the Y key toggle of assistance mode through its action-bar messages, and the hold labels
 * it draws, read back from the text the client's field_1772 records during a render. The
 * assistance flag is static on CgmcClient, so each test must end with it off.
 */
package com.fennetix.climbingmod;

import static org.junit.jupiter.api.Assertions.*;

import com.fennetix.climbingmod.client.CgmcClient;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2738;
import net.minecraft.class_2741;
import net.minecraft.class_327;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class AssistTest {
    final Game game = new Game();

    @AfterEach
    void leave() {
        // Turns assistance back off so the static flag does not carry into the next test.
        if (CgmcClient.assistanceActive) game.press(Game.Y);
        game.leave();
    }

    @Test
    void yTogglesAssistance() {
        game.press(Game.Y);
        assertTrue(CgmcClient.assistanceActive);
        game.press(Game.Y);
        assertFalse(CgmcClient.assistanceActive);
        assertEquals(List.of("§fAssistance Mode: §aON", "§fAssistance Mode: §cOFF"), Game.lines(game.player.actionBar));
        // Two full presses queued before a single tick leave the mode off, as it started.
        for (boolean down : new boolean[] {true, false, true, false}) Game.key(Game.Y, down);
        game.tick(1);
        assertFalse(CgmcClient.assistanceActive);
        // With stamina below full the toggle message still shows first, and the stamina bar, whose
        // text starts with "|", returns within 20 ticks.
        game.climber().addStamina(-50);
        game.press(Game.Y);
        assertEquals("§fAssistance Mode: §aON", Game.lines(game.player.actionBar).get(game.player.actionBar.size() - 1), "the stamina bar waits");
        game.tick(20);
        assertTrue(Game.lines(game.player.actionBar).get(game.player.actionBar.size() - 1).startsWith("|"), "then comes back");
    }

    /** The hold labels drawn in one frame, with their alpha; a crumble countdown from an earlier test may still be drawn. */
    Map<String, Integer> labels() {
        game.client.field_1772.drawn.clear();
        game.client.render();
        // Alpha is the top byte of the color, so 0xFF123456 gives 255; the same text drawn twice
        // keeps its highest alpha.
        return game.client.field_1772.drawn.stream().filter(drawn -> drawn.text().matches(" [A-Z]+ ")).collect(Collectors.toMap(class_327.Drawn::text, drawn -> drawn.color() >>> 24, Math::max));
    }

    @Test
    void assistanceLabelsNearbyHoldsFadingWithDistance() {
        game.hold(class_2246.field_10494, -3, 66);
        game.hold(class_2246.field_22100, -2, 66);
        game.hold(class_2246.field_23864, -1, 66);
        game.hold(class_2246.field_40286, 1, 66);
        game.hold(class_2246.field_22101, 2, 66);
        game.frame(3, 66, class_1802.field_8081);
        game.frame(4, 66, class_1802.field_20408);
        game.frame(5, 66, class_1802.field_20391);
        game.world.method_8501(new class_2338(6, 66, 4), class_2246.field_10494.method_9564().method_11657(class_2741.field_12555, class_2738.field_12475));
        game.press(Game.Y);
        game.tick(10);
        Map<String, Integer> labels = labels();
        assertEquals(List.of(" CRIMP ", " CRUMBLE ", " GRIP ", " HOLD ", " KICK ", " RELEASE ", " SLIPPERY "), labels.keySet().stream().sorted().toList());
        assertEquals(List.of(255), labels.values().stream().distinct().toList());

        // Standing at x -2.5, z 4.65 puts the player right by the HOLD at x -3, so its label is
        // hidden, while the CRUMBLE at x -1 is far enough to show but fades.
        game.place(-3, 64, 4.15);
        game.tick(10);
        labels = labels();
        assertNull(labels.get(" HOLD "), "closer than 1.5 blocks");
        assertTrue(labels.get(" CRUMBLE ") < 255);
        // Moved to z -6.5, every label fades but none vanishes.
        game.place(0, 64, -7);
        game.tick(10);
        assertTrue(labels().values().stream().allMatch(alpha -> alpha > 0 && alpha < 255));
        game.press(Game.Y);
        assertEquals(Map.of(), labels());
    }
}
