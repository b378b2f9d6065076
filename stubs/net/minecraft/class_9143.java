package net.minecraft;

/** Stand-in for Minecraft's ValueFirstEncoder: an encoder that takes the value first. */
public interface class_9143<O, T> {
    void encode(T value, O buf);
}
