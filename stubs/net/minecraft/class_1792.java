package net.minecraft;

/** Stand-in for Minecraft's Item. */
public final class class_1792 {
}
