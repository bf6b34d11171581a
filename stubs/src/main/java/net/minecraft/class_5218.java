// Stand-in for Minecraft: a path inside a world folder; ROOT is the folder itself.
package net.minecraft;

public class class_5218 {
    public static final class_5218 field_24188 = new class_5218();
}
