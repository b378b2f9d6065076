package net.minecraft;

/** Stand-in for Minecraft's ParticleTypes: the block particle. */
public class class_2398 {
    public static final class_2396<class_2388> field_11217 = new class_2396<>();
}
