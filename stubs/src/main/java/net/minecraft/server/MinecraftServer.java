// Stand-in for Minecraft: the server, only the folder of the world it runs.
package net.minecraft.server;

import java.nio.file.Path;

import net.minecraft.class_5218;

public class MinecraftServer {
    private final Path worldDirectory;

    public MinecraftServer(Path worldDirectory) { this.worldDirectory = worldDirectory; }

    public Path method_27050(class_5218 worldSavePath) { return worldDirectory; }
}
