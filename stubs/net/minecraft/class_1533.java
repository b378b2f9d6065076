package net.minecraft;

/** Stand-in for Minecraft's ItemFrameEntity: hung in a block against a face, holding one item stack. */
public class class_1533 extends class_1297 {
    private final class_2338 pos;
    private class_2350 facing;
    private class_1799 heldStack = class_1799.field_8037;

    public class_1533(class_1937 world, class_2338 pos, class_2350 facing) {
        super(world, 0.75f, 0.75f);
        this.pos = pos;
        method_6892(facing);
    }

    /** Turns the frame to hang against the face its facing points away from, within the same block. */
    public void method_6892(class_2350 facing) {
        this.facing = facing;
        method_5814(pos.method_10263() + 0.5 - facing.method_10148() * 0.46875, pos.method_10264() + 0.125, pos.method_10260() + 0.5 - facing.method_10165() * 0.46875);
    }

    public class_2350 method_5735() {
        return facing;
    }

    public class_1799 method_6940() {
        return heldStack;
    }

    public void method_6935(class_1799 stack) {
        heldStack = stack;
    }
}
