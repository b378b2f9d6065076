package net.minecraft;

/** Stand-in for Minecraft's BlockFace: floor, wall, ceiling. */
public enum class_2738 {
    field_12475, field_12471, field_12473
}
