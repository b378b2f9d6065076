package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's BlockPos. */
public record class_2338(int method_10263, int method_10264, int method_10260) {
    public class_2338 method_10062() {
        return this;
    }

    public class_2338 method_10069(int x, int y, int z) {
        return new class_2338(method_10263 + x, method_10264 + y, method_10260 + z);
    }

    /**
     * Builds a list of new positions up front, where Minecraft yields one mutable position reused
     * at each step.
     */
    public static Iterable<class_2338> method_10094(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        List<class_2338> positions = new ArrayList<>();
        for (int x = minX; x <= maxX; x++) for (int y = minY; y <= maxY; y++) for (int z = minZ; z <= maxZ; z++) positions.add(new class_2338(x, y, z));
        return positions;
    }

    public static Iterable<class_2338> method_10097(class_2338 a, class_2338 b) {
        return method_10094(Math.min(a.method_10263, b.method_10263), Math.min(a.method_10264, b.method_10264), Math.min(a.method_10260, b.method_10260),
                Math.max(a.method_10263, b.method_10263), Math.max(a.method_10264, b.method_10264), Math.max(a.method_10260, b.method_10260));
    }
}
