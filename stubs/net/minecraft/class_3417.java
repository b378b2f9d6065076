package net.minecraft;

/** Stand-in for Minecraft's SoundEvents: the two sounds the mod plays. */
public class class_3417 {
    public static final class_3414 field_14921 = new class_3414(), field_15026 = new class_3414();
}
