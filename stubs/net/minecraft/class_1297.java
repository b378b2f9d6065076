package net.minecraft;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/** Stand-in for Minecraft's Entity: position, box, eye height, velocity, rotation, ground contact, tags and removal. */
public abstract class class_1297 {
    private final class_1937 world;
    private final float width, height;
    private class_243 pos = class_243.field_1353, velocity = class_243.field_1353;
    private float yaw, pitch;
    private boolean onGround, removed;
    private UUID uuid = UUID.randomUUID();
    private final Set<String> commandTags = new HashSet<>();
    public int field_6012;

    protected class_1297(class_1937 world, float width, float height) {
        this.world = world;
        this.width = width;
        this.height = height;
    }

    /**
     * Only counts the age here, where Minecraft's tick also runs the base entity update.
     */
    public void method_5773() {
        field_6012++;
    }

    public class_1937 method_73183() { return world; }
    public class_243 method_73189() { return pos; }
    public double method_23317() { return pos.field_1352; }
    public double method_23318() { return pos.field_1351; }
    public double method_23321() { return pos.field_1350; }
    public void method_5814(double x, double y, double z) { pos = new class_243(x, y, z); }
    public class_2338 method_24515() { return new class_2338((int) Math.floor(pos.field_1352), (int) Math.floor(pos.field_1351), (int) Math.floor(pos.field_1350)); }
    public class_238 method_5829() { return box(pos.field_1352, pos.field_1351, pos.field_1350); }
    /**
     * Gives 1.62 for a player's 1.8 height, as in Minecraft, but Minecraft's default for other
     * entities is 0.85 of the height.
     */
    public float method_5751() { return height * 0.9f; }
    public class_243 method_18798() { return velocity; }
    public void method_18799(class_243 velocity) { this.velocity = velocity; }
    public void method_18800(double x, double y, double z) { velocity = new class_243(x, y, z); }
    public boolean method_24828() { return onGround; }
    public void method_24830(boolean onGround) { this.onGround = onGround; }
    public float method_36454() { return yaw; }
    public void method_36456(float yaw) { this.yaw = yaw; }
    public float method_36455() { return pitch; }
    public void method_36457(float pitch) { this.pitch = pitch; }
    public UUID method_5667() { return uuid; }
    public void method_5826(UUID uuid) { this.uuid = uuid; }
    public Set<String> method_5752() { return commandTags; }
    /**
     * Has no cap here, where Minecraft refuses a new tag and returns false once an entity has
     * 1024.
     */
    public boolean method_5780(String tag) { return commandTags.add(tag); }
    public boolean method_5805() { return !removed; }

    /** Fall distance is not kept here, so there is nothing to reset. */
    public void method_38785() {}

    public void method_31472() {
        removed = true;
        world.entities.remove(this);
    }

    public class_243 method_5720() {
        float p = pitch * 0.017453292F, y = -yaw * 0.017453292F;
        float cosPitch = class_3532.method_15362(p);
        return new class_243(class_3532.method_15374(y) * cosPitch, -class_3532.method_15374(p), class_3532.method_15362(y) * cosPitch);
    }

    /** Moves by the offset on y, then x, then z; a full block stops that axis, and landing on one gives ground contact. */
    protected void move(class_243 offset) {
        double x = pos.field_1352, y = pos.field_1351 + offset.field_1351, z = pos.field_1350;
        boolean hitY = collides(x, y, z);
        if (hitY) y = offset.field_1351 < 0 ? Math.floor(y) + 1 : pos.field_1351;
        boolean hitX = collides(x + offset.field_1352, y, z);
        if (!hitX) x += offset.field_1352;
        boolean hitZ = collides(x, y, z + offset.field_1350);
        if (!hitZ) z += offset.field_1350;
        onGround = hitY && offset.field_1351 < 0;
        pos = new class_243(x, y, z);
        velocity = new class_243(hitX ? 0 : velocity.field_1352, hitY ? 0 : velocity.field_1351, hitZ ? 0 : velocity.field_1350);
    }

    private boolean collides(double x, double y, double z) {
        class_238 box = box(x, y, z).method_1014(-1.0E-7);
        for (class_2338 block : class_2338.method_10094((int) Math.floor(box.field_1323), (int) Math.floor(box.field_1322), (int) Math.floor(box.field_1321),
                (int) Math.floor(box.field_1320), (int) Math.floor(box.field_1325), (int) Math.floor(box.field_1324))) {
            // Only full cubes count here, where Minecraft tests each block's collision shape, so
            // slabs and stairs block nothing in this stub.
            if (world.method_8320(block).method_26204().fullCube) return true;
        }
        return false;
    }

    private class_238 box(double x, double y, double z) {
        return new class_238(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }
}
