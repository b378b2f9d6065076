package net.minecraft;

/** Stand-in for Minecraft's ParticleType. */
public final class class_2396<T extends class_2394> {
}
