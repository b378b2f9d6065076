package net.minecraft;

/** Stand-in for Minecraft's Camera: at the focused entity's eyes, with its yaw and pitch. */
public class class_4184 {
    private class_243 pos = class_243.field_1353;
    private float yaw, pitch;

    void update(class_1297 entity) {
        pos = entity.method_73189().method_1031(0, entity.method_5751(), 0);
        yaw = entity.method_36454();
        pitch = entity.method_36455();
    }

    public class_243 method_19326() { return pos; }
    public float method_19330() { return yaw; }
    public float method_19329() { return pitch; }
}
