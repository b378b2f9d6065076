package net.minecraft;

/** Stand-in for Minecraft's Text. */
public interface class_2561 {
    static class_5250 method_43470(String text) {
        return new class_5250(text);
    }

    /**
     * Translates at once into fixed text, where Minecraft keeps the key and translates when the
     * text is read.
     */
    static class_5250 method_43471(String key) {
        return new class_5250(class_2477.method_10517().method_48307(key));
    }

    String getString();

    class_2583 method_10866();
}
