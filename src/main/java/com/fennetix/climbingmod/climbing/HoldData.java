package com.fennetix.climbingmod.climbing;

import net.minecraft.class_241;
import net.minecraft.class_243;

/**
 * Tuning for one kind of hold. Hitbox width, height and depth are not stored here; they are read
 * from ClimbingConfig for each type.
 */
public record HoldData(float carryAcceleration, // Starts at 0 and accelerates ticks/velocity to carryAccelerationCap
                        float carryAccelerationCap,
                        float carryStaminaMultiplier,
                        class_241 carryVelocity, // Slippery only - Immediate velocity

                        boolean grabWholeSurface, // Slippery and kick only

                        float crumbleDuration, // Crumble only - Seconds between grab and the hold breaking
                        float onReleaseVelocityInheritance,
                        class_243 onReleaseApplyVelocity, // Kick only - Applies immediate velocity after releasing
                        float staminaRate,
                        float releaseStaminaDrain,
                        double hitboxInflate // (w/h/d defined globally)
) {
    /**
     * Shared by HOLD and CRUMBLE: a 3 second crumble delay, stamina rate 20, release drain 5 and
     * an inflate of 0.3.
     */
    public static final HoldData DEFAULT = new HoldData(
        0, 0, 0, class_241.field_1340,
        false,
        3,
        0,
        class_243.field_1353,
        20,
        5,
        .3d
    );
}
