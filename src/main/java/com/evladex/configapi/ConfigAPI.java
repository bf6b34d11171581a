/*
 * Keeps a static registry of configs, keyed by mod id and then by type, and ties each config to
 * its file. CLIENT and COMMON configs are loaded from the loader's config folder as soon as they
 * are registered. SERVER configs are loaded only when a server starts, from serverconfig under the
 * path that server gives. createConfigScreen hands one mod's type map to the selection screen.
 */
package com.evladex.configapi;

import com.evladex.configapi.client.screen.ConfigTypeSelectionScreen;
import com.evladex.configapi.config.Config;

import java.nio.file.Path;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_437;
import net.minecraft.class_5218;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConfigAPI implements ModInitializer {
    public static final String MOD_ID = "configapi";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * EnumMap keeps types in CLIENT, COMMON, SERVER order and LinkedHashSet keeps registration
     * order. Config doesn't override equals, so the set drops only a second add of the same
     * instance.
     */
    private static final Map<String, Map<Config.ConfigType, LinkedHashSet<Config>>> CONFIGS = new HashMap<>();

    @Override
    public void onInitialize() {
        // Each server start points every registered SERVER config at the new server's folder and
        // reloads it there; mods without SERVER configs get an empty set and are skipped.
        ServerLifecycleEvents.SERVER_STARTING.register(server -> CONFIGS.values().forEach(configs -> configs.getOrDefault(Config.ConfigType.SERVER, new LinkedHashSet<>())
                .forEach(config -> loadFrom(config, server.method_27050(class_5218.field_24188).resolve("serverconfig")))));
    }

    public static void registerConfig(Config config) {
        CONFIGS.computeIfAbsent(config.getModId(), modId -> new EnumMap<>(Config.ConfigType.class)).computeIfAbsent(config.getType(), type -> new LinkedHashSet<>()).add(config);

        // SERVER configs only point at a file once a world is picked or started.
        if (config.getType() != Config.ConfigType.SERVER) {
            loadFrom(config, FabricLoader.getInstance().getConfigDir());
        }
    }

    // Builds the data only when missing, so a SERVER config keeps its values object across worlds.
    private static void loadFrom(Config config, Path directory) {
        config.setConfigFile(directory);
        if (config.getConfigData() == null) {
            config.setConfigData(config.configureConfigData(config.getConfigurator()));
        }
        // Load runs before save, so the rewrite keeps the file's values while adding every key and
        // comment; a missing file comes out holding the defaults.
        config.load();
        config.save();
    }

    public static class_437 createConfigScreen(class_437 parent, String modId, String modDisplayName) {
        return new ConfigTypeSelectionScreen(parent, class_2561.method_43470(modDisplayName), CONFIGS.getOrDefault(modId, new EnumMap<>(Config.ConfigType.class)));
    }
}
