package net.minecraft;

/** Stand-in for Minecraft's GameOptions: the movement and jump keys, on their default keys. */
public class class_315 {
    private static final class_304.class_11900 MOVEMENT = class_304.class_11900.method_74698(class_2960.method_60655("minecraft", "movement"));
    public final class_304 field_1894 = key("key.forward", 87), field_1913 = key("key.left", 65), field_1881 = key("key.back", 83),
            field_1849 = key("key.right", 68), field_1903 = key("key.jump", 32);

    private static class_304 key(String name, int code) {
        return new class_304(name, class_3675.class_307.field_1668, code, MOVEMENT);
    }
}
