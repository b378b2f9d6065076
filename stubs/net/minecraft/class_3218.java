package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/** Stand-in for Minecraft's ServerWorld: the server's world, which also keeps the particles it spawned. */
public class class_3218 extends class_1937 {
    public final List<class_2394> particles = new ArrayList<>();

    public class_3218() {
        super(new HashMap<>(), new ArrayList<>());
    }

    @Override
    public boolean method_8608() {
        return false;
    }

    /**
     * Records the effect and returns count, where Minecraft returns how many players it was sent
     * to.
     */
    public <T extends class_2394> int method_65096(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(particle);
        return count;
    }

    public class_1297 method_66347(UUID uuid) {
        return entities.stream().filter(entity -> entity.method_5667().equals(uuid)).findFirst().orElse(null);
    }
}
