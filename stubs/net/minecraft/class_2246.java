package net.minecraft;

import java.util.Map;

/** Stand-in for Minecraft's Blocks: air, the two full blocks the mod displays, and the buttons its holds use. */
public class class_2246 {
    public static final class_2248 field_10124 = new class_2248(false, Map.of());
    public static final class_2248 field_10225 = new class_2248(true, Map.of());
    public static final class_2248 field_10344 = new class_2248(true, Map.of());
    public static final class_2248 field_10494 = button();
    public static final class_2248 field_22100 = button();
    public static final class_2248 field_22101 = button();
    public static final class_2248 field_23864 = button();
    public static final class_2248 field_40286 = button();

    private static class_2248 button() {
        return new class_2248(false, Map.of(class_2741.field_12481, class_2350.field_11043, class_2741.field_12555, class_2738.field_12471));
    }
}
