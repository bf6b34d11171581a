// Stand-in for Minecraft: the summary of a world folder.
package net.minecraft;

import java.nio.file.Path;

public class class_34 {
    private final Path folder;

    class_34(Path folder) { this.folder = folder; }

    public String method_248() { return folder.getFileName().toString(); }

    /**
     * This gives the folder name, where Minecraft gives the level name stored in level.dat.
     */
    public String method_252() { return method_248(); }

    public long method_249() { return folder.toFile().lastModified(); }

    public Path method_27020() { return folder.resolve("icon.png"); }

    public class_2561 method_27429() { return class_2561.method_43470(folder.toString()); }
}
