package net.minecraft;

/** Stand-in for Minecraft's Property: a key into a block state's values. */
public final class class_2769<T extends Comparable<T>> {
    private final String name;

    public class_2769(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
