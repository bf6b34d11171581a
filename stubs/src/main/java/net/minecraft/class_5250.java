// Stand-in for Minecraft: mutable text; formatting is not kept.
package net.minecraft;

public class class_5250 implements class_2561 {
    private final String string;

    class_5250(String string) { this.string = string; }

    public String getString() { return string; }

    public class_5250 method_27692(class_124 formatting) { return this; }
}
