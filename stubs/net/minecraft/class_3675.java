package net.minecraft;

/** Stand-in for Minecraft's InputUtil, with its key Type and the Y key's code. */
public class class_3675 {
    public static final int field_31914 = 89;

    public enum class_307 {
        field_1668
    }
}
