package net.minecraft;

/** Stand-in for Minecraft's SoundCategory: players, blocks. */
public enum class_3419 {
    field_15248, field_15245
}
