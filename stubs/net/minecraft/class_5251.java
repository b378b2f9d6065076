package net.minecraft;

/** Stand-in for Minecraft's TextColor. */
public final class class_5251 {
    private final int rgb;

    class_5251(int rgb) {
        // Minecraft masks rgb to 24 bits; this stub keeps all bits.
        this.rgb = rgb;
    }

    public int method_27716() {
        return rgb;
    }
}
