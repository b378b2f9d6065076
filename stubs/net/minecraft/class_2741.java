package net.minecraft;

/** Stand-in for Minecraft's Properties: a button's facing and the face it is mounted on. */
public class class_2741 {
    public static final class_2769<class_2350> field_12481 = new class_2769<>("facing");
    public static final class_2769<class_2738> field_12555 = new class_2769<>("face");
}
