package net.minecraft;

/** Stand-in for Minecraft's VertexConsumerProvider: nothing is rendered here. */
public interface class_4597 {
}
