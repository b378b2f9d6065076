package net.minecraft;

/** Stand-in for Minecraft's MutableText: a string with a style. */
public class class_5250 implements class_2561 {
    private final String text;
    private class_2583 style = class_2583.field_24360;

    class_5250(String text) {
        this.text = text;
    }

    /** The given style wins where it sets a value; the text's own style fills the rest. */
    public class_5250 method_27696(class_2583 styleOverride) {
        if (styleOverride.method_10973() != null) style = styleOverride;
        return this;
    }

    @Override
    public String getString() {
        return text;
    }

    @Override
    public class_2583 method_10866() {
        return style;
    }
}
