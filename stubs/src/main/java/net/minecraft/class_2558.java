// Stand-in for Minecraft: a click event; OPEN_FILE is its only action.
package net.minecraft;

public class class_2558 {
    final String value;

    public class_2558(class_2559 action, String value) { this.value = value; }

    public enum class_2559 { field_11746 }
}
