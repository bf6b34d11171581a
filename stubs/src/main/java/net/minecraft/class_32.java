// Stand-in for Minecraft: the level storage; its worlds are the folders of the saves folder that hold a level.dat.
package net.minecraft;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

public class class_32 {
    private final Path savesDirectory;

    public class_32(Path savesDirectory) { this.savesDirectory = savesDirectory; }

    public Path method_19636() { return savesDirectory; }

    public class_7410 method_235() {
        if (!Files.isDirectory(savesDirectory)) {
            return new class_7410(List.of());
        }
        try (Stream<Path> folders = Files.list(savesDirectory)) {
            return new class_7410(folders.filter(folder -> Files.isRegularFile(folder.resolve("level.dat"))).toList());
        } catch (IOException e) {
            throw new class_33(class_2561.method_43470("Could not read " + savesDirectory));
        }
    }

    /**
     * This future is complete at once, with each summary built only from its folder, where
     * Minecraft reads each level.dat off the main thread.
     */
    public CompletableFuture<List<class_34>> method_43417(class_7410 levels) { return CompletableFuture.completedFuture(levels.folders.stream().map(class_34::new).toList()); }

    public record class_7410(List<Path> folders) {}
}
