package net.minecraft;

/** Stand-in for Minecraft's BufferBuilderStorage. */
public class class_4599 {
    /**
     * Buffers and draws no vertices.
     */
    private final class_4597 entityVertexConsumers = new class_4597() {};

    public class_4597 method_23000() {
        return entityVertexConsumers;
    }
}
