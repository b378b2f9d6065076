package net.minecraft;

/** Stand-in for Minecraft's LightmapTextureManager: only the packed light value of full brightness. */
public class class_765 {
    public static final int field_32767 = 0xF000F0;
}
