package net.minecraft;

/** Stand-in for Minecraft's ClientWorld: the client's copy of a server world, sharing its blocks and entities as chunk and entity packets would. */
public class class_638 extends class_1937 {
    public class_638(class_3218 server) {
        super(server.blocks, server.entities);
    }

    @Override
    public boolean method_8608() {
        return true;
    }
}
