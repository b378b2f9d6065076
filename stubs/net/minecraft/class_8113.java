package net.minecraft;

/** Stand-in for Minecraft's DisplayEntity, with its BlockDisplayEntity: a block drawn with a transformation. */
public abstract class class_8113 extends class_1297 {
    /**
     * Null until set; the game starts displays with the identity transformation.
     */
    private class_4590 transformation;

    protected class_8113(class_1937 world) {
        super(world, 0, 0);
    }

    public void method_48849(class_4590 transformation) {
        this.transformation = transformation;
    }

    public class_4590 getTransformation() {
        return transformation;
    }

    public static class class_8115 extends class_8113 {
        private class_2680 blockState = class_2246.field_10124.method_9564();

        public class_8115(class_1299<?> type, class_1937 world) {
            super(world);
        }

        public void method_48883(class_2680 state) {
            blockState = state;
        }

        public class_2680 method_48884() {
            return blockState;
        }
    }
}
