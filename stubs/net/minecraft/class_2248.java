package net.minecraft;

import java.util.Map;

/** Stand-in for Minecraft's Block: its default state, and whether it is a full cube that entities stand on. */
public class class_2248 {
    final boolean fullCube;
    private final class_2680 defaultState;

    public class_2248(boolean fullCube, Map<class_2769<?>, Comparable<?>> defaultValues) {
        this.fullCube = fullCube;
        defaultState = new class_2680(this, defaultValues);
    }

    public class_2680 method_9564() {
        return defaultState;
    }
}
