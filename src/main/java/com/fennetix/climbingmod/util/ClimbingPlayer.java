/*
 * Declares the climbing state a player exposes through accessors: stamina, a neutral-jump flag,
 * the current hold, a grab cooldown and a carry speed.
 */
package com.fennetix.climbingmod.util;

import com.fennetix.climbingmod.climbing.HoldType;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;

/**
 * Duck type interface for player climbing extensions.
 */
public interface ClimbingPlayer {
    float getStamina();
    void setStamina(float stamina);
    void addStamina(float amount);

    boolean isNeutralJump();
    void setNeutralJump(boolean v);

    boolean isOnHold();
    /**
     * The flag and the hold's type, position, direction and hit point arrive in one call, so they
     * are set together.
     */
    void setOnHold(boolean v, HoldType type, class_2338 holdPos, class_2350 dir, class_243 hitPoint);
    HoldType getCurrentHoldType();
    class_2338 getCurrentHoldPos();
    class_2350 getHoldDirection();

    void triggerJump();
    void setGrabCooldown(int cooldown);

    float getCarrySpeed();
    void setCarrySpeed(float speed);
}
