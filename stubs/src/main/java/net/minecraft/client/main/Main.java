// Stand-in for Minecraft's launcher: runs the mod and an example mod, driven by commands on standard input.
package net.minecraft.client.main;

import com.evladex.configapi.ConfigAPI;
import com.evladex.configapi.config.Config;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.server.MinecraftServer;

public class Main {
    enum Graphics { FAST, FANCY, FABULOUS }

    public static void main(String[] args) throws Exception {
        File gameDir = new File(args.length > 1 && args[0].equals("--gameDir") ? args[1] : ".");
        class_310 client = new class_310(gameDir);

        // Every "main" entrypoint of fabric.mod.json, as Fabric runs them.
        String modJson = new String(Main.class.getResourceAsStream("/fabric.mod.json").readAllBytes());
        Matcher entrypoints = Pattern.compile("\"main\"\\s*:\\s*\\[([^]]*)]").matcher(modJson);
        // Only the "main" entrypoints of this launcher's own fabric.mod.json are run, where Fabric
        // loads every mod's and also runs client entrypoints on a client.
        for (Matcher name = Pattern.compile("\"([^\"]+)\"").matcher(entrypoints.find() ? entrypoints.group(1) : ""); name.find(); ) {
            ((ModInitializer) Class.forName(name.group(1)).getDeclaredConstructor().newInstance()).onInitialize();
        }

        // The example mod registers its configs.
        ConfigAPI.registerConfig(new Config("example", Config.ConfigType.CLIENT, data -> {
            data.define("showHud", true, "Shows the HUD");
            data.define("hudScale", 2, "The HUD's scale");
            data.define("greeting", "Hello", "Said on joining");
            data.define("graphics", Graphics.FANCY, "The graphics mode");
        }));
        ConfigAPI.registerConfig(new Config("example", Config.ConfigType.SERVER, data -> {
            data.define("pvp", false, "Players can hurt each other");
            data.define("spawnRate", 1.0, "How often mobs spawn");
        }));

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        int mouseX = 0, mouseY = 0;
        for (String line = "open"; line != null && !line.equals("quit"); line = in.readLine()) {
            String[] words = line.trim().split("\\s+", 2);
            String argument = words.length > 1 ? words[1] : "";
            if (words[0].equals("open")) {
                // What a mod list's config button does.
                client.method_1507(ConfigAPI.createConfigScreen(null, "example", "Example Mod"));
            } else if (words[0].equals("play")) {
                // Starting a world makes its folder and level.dat, then its server starts.
                Path world = gameDir.toPath().resolve("saves").resolve(argument);
                Files.createDirectories(world);
                world.resolve("level.dat").toFile().createNewFile();
                client.singleplayer = true;
                // Only SERVER_STARTING fires, with a server that holds nothing but the world
                // folder, where Minecraft's integrated server also fires SERVER_STARTED and the
                // stopping events.
                ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(new MinecraftServer(world));
            } else if (words[0].equals("leave")) {
                client.singleplayer = false;
            } else if (client.field_1755 != null && words[0].equals("click")) {
                mouseX = Integer.parseInt(argument.split("\\s+")[0]);
                mouseY = Integer.parseInt(argument.split("\\s+")[1]);
                client.field_1755.method_25402(mouseX, mouseY, 0);
            } else if (client.field_1755 != null && words[0].equals("key")) {
                client.field_1755.method_25404(Integer.parseInt(argument), 0, 0);
            } else if (client.field_1755 != null && words[0].equals("type")) {
                argument.chars().forEach(chr -> client.field_1755.method_25400((char) chr, 0));
            }

            class_332 graphics = new class_332();
            if (client.field_1755 != null) {
                client.field_1755.method_25394(graphics, mouseX, mouseY, 0.0F);
            }
            System.out.println(graphics.lines.isEmpty() ? "(no screen)" : String.join("\n", graphics.lines));
            System.out.print("> ");
            System.out.flush();
        }
    }
}
