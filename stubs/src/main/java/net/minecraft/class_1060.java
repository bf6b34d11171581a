// Stand-in for Minecraft: the texture manager.
package net.minecraft;

public class class_1060 {
}
