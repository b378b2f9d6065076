/*
 * Single-method callback taking a position and a direction, usable as a lambda.
 */
package com.fennetix.climbingmod.climbing;

import net.minecraft.class_2338;
import net.minecraft.class_2350;

@FunctionalInterface
public interface CrumbleVisuals {
    void show(class_2338 pos, class_2350 dir);
}
