// Stand-in for Minecraft: common screen texts.
package net.minecraft;

public class class_5244 {
    /**
     * These are fixed English strings, where Minecraft uses translated texts.
     */
    public static final class_2561 field_24332 = class_2561.method_43470("ON"), field_24333 = class_2561.method_43470("OFF");
    public static final class_2561 field_24334 = class_2561.method_43470("Done"), field_24335 = class_2561.method_43470("Cancel");

    public static class_2561 method_36134(boolean on) { return on ? field_24332 : field_24333; }
}
