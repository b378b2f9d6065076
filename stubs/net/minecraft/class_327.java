package net.minecraft;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.joml.Matrix4f;

/** Stand-in for Minecraft's TextRenderer: every glyph is 6 wide, and each drawn string is kept with its colours and matrix. */
public class class_327 {
    public record Drawn(String text, int color, int backgroundColor, Matrix4f matrix) {}

    public final List<Drawn> drawn = new CopyOnWriteArrayList<>();

    public int method_1727(String text) {
        return text.length() * 6;
    }

    public int method_27521(String text, float x, float y, int color, boolean shadow, Matrix4f matrix, class_4597 vertexConsumers, class_6415 layerType, int backgroundColor, int light) {
        drawn.add(new Drawn(text, color, backgroundColor, new Matrix4f(matrix)));
        return (int) x + method_1727(text);
    }

    public enum class_6415 {
        field_33994
    }
}
