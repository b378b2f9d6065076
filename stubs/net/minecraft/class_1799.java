package net.minecraft;

/** Stand-in for Minecraft's ItemStack. */
public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null);
    private final class_1792 item;

    public class_1799(class_1792 item) {
        this.item = item;
    }

    /**
     * The empty stack holds null here, where Minecraft's empty stack reports air.
     */
    public boolean method_31574(class_1792 item) {
        return this.item == item;
    }
}
