package net.minecraft;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/** Stand-in for Minecraft's AffineTransformation: translation, left rotation, scale and right rotation. */
public final class class_4590 {
    private final Vector3f translation, scale;
    private final Quaternionf leftRotation, rightRotation;

    /**
     * Null parts throw here; the game's constructor accepts null for zero translation, no rotation
     * or unit scale.
     */
    public class_4590(Vector3f translation, Quaternionf leftRotation, Vector3f scale, Quaternionf rightRotation) {
        this.translation = new Vector3f(translation);
        this.leftRotation = new Quaternionf(leftRotation);
        this.scale = new Vector3f(scale);
        this.rightRotation = new Quaternionf(rightRotation);
    }

    public Vector3f method_35865() { return new Vector3f(translation); }
    public Quaternionf method_22937() { return new Quaternionf(leftRotation); }
    public Vector3f method_35866() { return new Vector3f(scale); }
    public Quaternionf method_35867() { return new Quaternionf(rightRotation); }
}
