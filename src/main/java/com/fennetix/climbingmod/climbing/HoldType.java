/*
 * Pairs each hold kind with the block it sits on and a fixed HoldData that sets its behaviour.
 * Hitbox sizes are not stored here; getHitboxDimensions builds them from ClimbingConfig on each
 * call. fromBlock maps a block back to its kind by scanning the constants in declaration order.
 */
package com.fennetix.climbingmod.climbing;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_241;
import net.minecraft.class_243;

public enum HoldType {
	HOLD(class_2246.field_10494, HoldData.DEFAULT),
	/**
	 * Same as the default data except hitboxInflate, which is 0.35 instead of 0.3.
	 */
	GRIP(class_2246.field_22100, new HoldData(
	    0, 0, 0, class_241.field_1340,
        false,
        3,
        0,
        class_243.field_1353,
        20,
        5,
        .35d
    )),
	CRUMBLE(class_2246.field_23864, HoldData.DEFAULT),
	/**
	 * Differs from the default only in staminaRate, which is -100; CRIMP below uses -50.
	 */
	RELEASE(class_2246.field_40286, new HoldData(
	    0, 0, 0, class_241.field_1340,
        false,
        3,
        0,
        class_243.field_1353,
        -100,
        5,
        .3d
    )),
	CRIMP(class_2246.field_22101, new HoldData(
	    0, 0, 0, class_241.field_1340,
        false,
        3,
        0,
        class_243.field_1353,
        -50,
        5,
        .3d
    )),
	/**
	 * The only constant with non-zero carry fields and a non-zero carryVelocity; staminaRate is
	 * -10, and it grabs the whole surface.
	 */
	SLIPPERY(class_2246.field_10124, new HoldData(
	    3, 8, 500, new class_241(0, -.001F),
	    true,
	    3,
	    0,
	    class_243.field_1353,
	    -10,
	    5,
	    .25d
    )),
	/**
	 * Shares SLIPPERY's block and whole-surface grab, but adds a release velocity of -2.5 on the
	 * third axis and keeps staminaRate at 20.
	 */
	KICK(class_2246.field_10124, new HoldData(
	    0, 0, 0, class_241.field_1340,
	    true,
	    3,
	    0,
	    new class_243(0, 0, -2.5d),
	    20,
	    5,
	    .25d
    ));

	private final class_2248 block;
	private final HoldData data;

	HoldType(class_2248 block, HoldData data) { this.block = block; this.data = data; }

    public class_2248 getBlock() { return block; }
    public HoldData getData() { return data; }

	// Dimensions are read from the config each call so they can change at runtime
	public class_243 getHitboxDimensions() {
		// The switch has no default, so any new constant needs its own case here and its own
		// config fields.
		return switch (this) {
			case HOLD       -> new class_243(ClimbingConfig.HOLD_W, ClimbingConfig.HOLD_H, ClimbingConfig.HOLD_D);
			case GRIP       -> new class_243(ClimbingConfig.GRIP_W, ClimbingConfig.GRIP_H, ClimbingConfig.GRIP_D);
			case CRUMBLE    -> new class_243(ClimbingConfig.CRUMBLE_W, ClimbingConfig.CRUMBLE_H, ClimbingConfig.CRUMBLE_D);
			case RELEASE    -> new class_243(ClimbingConfig.RELEASE_W, ClimbingConfig.RELEASE_H, ClimbingConfig.RELEASE_D);
			case CRIMP  	-> new class_243(ClimbingConfig.CRIMP_W, ClimbingConfig.CRIMP_H, ClimbingConfig.CRIMP_D);
			case SLIPPERY   -> new class_243(ClimbingConfig.SLIPPERY_W, ClimbingConfig.SLIPPERY_H, ClimbingConfig.SLIPPERY_D);
			case KICK       -> new class_243(ClimbingConfig.KICK_W, ClimbingConfig.KICK_H, ClimbingConfig.KICK_D);
		};
	}

	public static HoldType fromBlock(class_2248 block) {
		// field_10124 is rejected before the loop, so SLIPPERY and KICK, both registered on that
		// block, are never returned here.
		if(block == class_2246.field_10124) return null;
		for (HoldType type : values()) {
			if (type.getBlock() == block) return type;
		}
		return null;
	}
}
