/*
 * Keeps at most one block-display entity per item frame, linked to the frame by a tag built from
 * the frame's UUID. updateDisplay runs only when the method_8608 check passes. It removes the
 * display for the two vertical facings, or when the frame holds neither of the two recognised
 * items. Otherwise it reuses or spawns the display, sets its block state, centres it on the
 * frame's block, and sets its transformation from ClimbingConfig. findExistingDisplay finds the
 * tagged display and discards any duplicates.
 */
package com.fennetix.climbingmod.climbing;

import net.minecraft.class_1299;
import net.minecraft.class_1533;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_4590;
import net.minecraft.class_8113;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class WallDisplayHandler {
    public static void updateDisplay(class_1533 frame) {
        // Only after this check is the world cast to class_3218 below.
        if (frame.method_73183().method_8608()) return;
        class_2350 dir = frame.method_5735();
        // Frames facing field_11036 or field_11033 get no display; one left from an earlier call
        // is removed.
        if (dir == class_2350.field_11036 || dir == class_2350.field_11033) {
            class_8113.class_8115 existing = findExistingDisplay(frame);
            if (existing != null) existing.method_31472();
            return;
        }

        class_3218 world = (class_3218) frame.method_73183();
        class_1799 stack = frame.method_6940();
        class_8113.class_8115 existing = findExistingDisplay(frame);

        // THE COORDINATE SHIFTER
        float ox = 0, oy = 0, oz = 0;
        switch (dir) {
            case field_11043 -> { ox = ClimbingConfig.NORTH_X; oy = ClimbingConfig.NORTH_Y; oz = ClimbingConfig.NORTH_Z; }
            case field_11035 -> { ox = ClimbingConfig.SOUTH_X; oy = ClimbingConfig.SOUTH_Y; oz = ClimbingConfig.SOUTH_Z; }
            case field_11034 -> { ox = ClimbingConfig.EAST_X;  oy = ClimbingConfig.EAST_Y;  oz = ClimbingConfig.EAST_Z; }
            case field_11039 -> { ox = ClimbingConfig.WEST_X;  oy = ClimbingConfig.WEST_Y;  oz = ClimbingConfig.WEST_Z; }
            // Other facings keep zero offsets; the two vertical ones have already returned above.
            default -> { }
        }

        class_2680 stateToRender = null;
        if (stack.method_31574(class_1802.field_8081)) stateToRender = class_2246.field_10225.method_9564();
        else if (stack.method_31574(class_1802.field_20408)) stateToRender = class_2246.field_10344.method_9564();

        // Any item other than the two checked above removes the display instead of leaving a stale
        // block shown.
        if (stateToRender == null) {
            if (existing != null) existing.method_31472();
            return;
        }

        // The new entity gets the same tag that findExistingDisplay searches for, so later calls
        // reuse it rather than spawning another.
        if (existing == null) {
            existing = new class_8113.class_8115(class_1299.field_42460, world);
            existing.method_5780("cgmc_frame_" + frame.method_5667());
            world.method_8649(existing);
        }

        existing.method_48883(stateToRender);
        // The entity sits at the centre of the frame's block (+0.5 on each axis); all
        // wall-specific shifting goes through the transformation instead.
        existing.method_5814(frame.method_24515().method_10263() + 0.5, frame.method_24515().method_10264() + 0.5, frame.method_24515().method_10260() + 0.5);

        // Turns 90 degrees per method_10161 step of the facing. Example: with the default 180 and
        // a step value of 2, the yaw is 180 - 180 = 0 degrees.
        float yaw = (float) Math.toRadians(ClimbingConfig.WALL_ROT_Y - (dir.method_10161() * 90));
        float pitch = (float) Math.toRadians(ClimbingConfig.WALL_ROT_X);
        float roll = (float) Math.toRadians(ClimbingConfig.WALL_ROT_Z);

        // APPLY THROUGH THE SHIFTER
        Vector3f translation = new Vector3f(ClimbingConfig.WALL_POS_X + ox, ClimbingConfig.WALL_POS_Y + oy, ClimbingConfig.WALL_POS_Z + oz);
        Quaternionf rotation = new Quaternionf().rotationXYZ(pitch, yaw, roll);
        Vector3f scale = new Vector3f(ClimbingConfig.WALL_SCALE_X, ClimbingConfig.WALL_SCALE_Y, ClimbingConfig.WALL_SCALE_Z);

        // The last Quaternionf is the identity, so only the second argument rotates the block.
        existing.method_48849(new class_4590(translation, rotation, scale, new Quaternionf()));
    }

    private static class_8113.class_8115 findExistingDisplay(class_1533 frame) {
        String targetTag = "cgmc_frame_" + frame.method_5667();
        class_3218 world = (class_3218) frame.method_73183();
        class_8113.class_8115 firstFound = null;
        // Keep the first tagged display and remove any duplicates
        for (class_8113.class_8115 bd : world.method_18467(class_8113.class_8115.class, frame.method_5829().method_1014(2.0))) {
            if (bd.method_5752().contains(targetTag)) {
                if (firstFound == null) firstFound = bd;
                else bd.method_31472();
            }
        }
        // Null when no tagged display is nearby; the caller then spawns one if an item calls for
        // it.
        return firstFound;
    }
}
