// Stand-in for Minecraft: the font.
package net.minecraft;

public class class_327 {
}
