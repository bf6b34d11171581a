// Stand-in for Minecraft: text formatting.
package net.minecraft;

public enum class_124 {
    field_1080
}
