// Stand-in for Minecraft: a world's icon texture; its id is the world's once an image is loaded.
package net.minecraft;

public class class_8573 {
    private final String worldName;
    private boolean loaded;

    private class_8573(String worldName) { this.worldName = worldName; }

    public static class_8573 method_52200(class_1060 textureManager, String worldName) { return new class_8573(worldName); }

    public class_2960 method_52201() { return new class_2960("minecraft", loaded ? "worlds/" + worldName + "/icon" : "textures/misc/unknown_server.png"); }

    public void method_52199(class_1011 image) { loaded = true; }
}
