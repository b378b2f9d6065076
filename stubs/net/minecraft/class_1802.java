package net.minecraft;

/** Stand-in for Minecraft's Items: packed ice, red sandstone, and stone. */
public class class_1802 {
    public static final class_1792 field_8081 = new class_1792(), field_20408 = new class_1792(), field_20391 = new class_1792();
}
