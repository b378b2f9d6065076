package net.minecraft;

/** Stand-in for Minecraft's EntityType. */
public final class class_1299<T extends class_1297> {
    public static final class_1299<class_8113.class_8115> field_42460 = new class_1299<>();
}
