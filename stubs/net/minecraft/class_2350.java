package net.minecraft;

/** Stand-in for Minecraft's Direction: down, up, north, south, west, east. */
public enum class_2350 {
    field_11033(-1, 0, -1, 0), field_11036(-1, 0, 1, 0), field_11043(2, 0, 0, -1), field_11035(0, 0, 0, 1), field_11039(1, -1, 0, 0), field_11034(3, 1, 0, 0);

    private final int horizontal, x, y, z;

    class_2350(int horizontal, int x, int y, int z) {
        this.horizontal = horizontal;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int method_10148() {
        return x;
    }

    public int method_10165() {
        return z;
    }

    public int method_10161() {
        return horizontal;
    }

    public class_2351 method_10166() {
        return x != 0 ? class_2351.field_11048 : y != 0 ? class_2351.field_11052 : class_2351.field_11051;
    }

    /** Stand-in for Direction.Axis: x, y, z. */
    public enum class_2351 {
        field_11048, field_11052, field_11051;

        public boolean method_10179() {
            return this != field_11052;
        }
    }
}
