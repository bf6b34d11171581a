// Stand-in for Minecraft: the error of a saves folder that can't be read.
package net.minecraft;

public class class_33 extends RuntimeException {
    public class_33(class_2561 messageText) { super(messageText.getString()); }
}
