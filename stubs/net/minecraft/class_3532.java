package net.minecraft;

/** Stand-in for Minecraft's MathHelper. */
public class class_3532 {
    public static final float field_29847 = (float) (Math.PI / 180.0);

    /**
     * Exact Math.sin, unlike the game's table lookup.
     */
    public static float method_15374(float value) {
        return (float) Math.sin(value);
    }

    public static float method_15362(float value) {
        return (float) Math.cos(value);
    }
}
