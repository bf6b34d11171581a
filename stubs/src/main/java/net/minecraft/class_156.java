// Stand-in for Minecraft: Util; opening a file prints its path and keeps it for tests.
package net.minecraft;

import java.io.File;

public class class_156 {
    private static final class_158 OPERATING_SYSTEM = new class_158();

    public static class_158 method_668() { return OPERATING_SYSTEM; }

    public static class class_158 {
        public File lastOpened;

        public void method_672(File file) {
            lastOpened = file;
            System.out.println("open " + file);
        }
    }
}
