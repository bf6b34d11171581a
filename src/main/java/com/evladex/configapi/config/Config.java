/*
 * Holds one mod's config of one type: the configurator that defines its values, the file it lives
 * in, and the ConfigData built from that configurator. setConfigFile and setConfigData must both
 * be called before load, save or the reset methods, which use both; ConfigAPI's loadFrom does
 * this. The file is plain key = value lines, each after its comment lines written as # text and
 * followed by a blank line.
 */
package com.evladex.configapi.config;

import com.evladex.configapi.ConfigAPI;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;
import java.util.Objects;
import java.util.function.Consumer;

public class Config {
    private final String modId;
    private final ConfigType type;
    private final Consumer<ConfigData> configurator;
    private File configFile;
    private ConfigData configData;

    public Config(String modId, ConfigType type, Consumer<ConfigData> configurator) {
        this.modId = modId;
        this.type = type;
        this.configurator = configurator;
    }

    public String getModId() {
        return this.modId;
    }

    public ConfigType getType() {
        return this.type;
    }

    public Consumer<ConfigData> getConfigurator() {
        return this.configurator;
    }

    public String getFileName() {
        // For example, mod id seven with type SERVER gives seven-server.toml.
        return this.modId + "-" + this.type.extension() + ".toml";
    }

    public File getConfigFile() {
        return this.configFile;
    }

    public void setConfigFile(Path directory) {
        this.configFile = directory.resolve(getFileName()).toFile();
    }

    public ConfigData getConfigData() {
        return this.configData;
    }

    public void setConfigData(ConfigData configData) {
        this.configData = configData;
    }

    public ConfigData configureConfigData(Consumer<ConfigData> configurator) {
        // Builds a new ConfigData on every call and doesn't store it; the caller passes it to
        // setConfigData.
        ConfigData data = new ConfigData();
        configurator.accept(data);
        return data;
    }

    public void save() {
        StringBuilder text = new StringBuilder();
        for (ConfigValueTypes.ConfigValue<Object> value : this.configData.getValues()) {
            value.getComments().forEach(comment -> text.append("# ").append(comment).append('\n'));
            Object current = value.getValue();
            // Strings are quoted, and so are enums, which are written by name; everything else is
            // written unquoted by String.valueOf, as in flag = false, count = 3, mode = "A".
            String written = current instanceof Enum<?> constant ? constant.name() : String.valueOf(current);
            text.append(value.getKey()).append(" = ").append(current instanceof String || current instanceof Enum ? "\"" + written + "\"" : written).append("\n\n");
        }

        try {
            // The folder is created first, so the first save into a new serverconfig folder works.
            // Write errors are logged, not thrown.
            Files.createDirectories(this.configFile.toPath().getParent());
            Files.writeString(this.configFile.toPath(), text);
        } catch (IOException e) {
            ConfigAPI.LOGGER.error("Could not save config " + this.configFile, e);
        }
    }

    public void load() {
        // A missing file leaves every value as it is.
        if (!this.configFile.exists()) {
            return;
        }

        try {
            for (String line : Files.readAllLines(this.configFile.toPath())) {
                int separator = line.indexOf('=');
                // Splits at the first =, so the text after it may hold more = signs. Lines without
                // one, and comment lines, are skipped.
                if (separator < 0 || line.trim().startsWith("#")) {
                    continue;
                }

                String key = line.substring(0, separator).trim();
                String text = line.substring(separator + 1).trim();
                // Strips one pair of outer quotes, so name = "y z" gives y z; a lone quote is
                // kept.
                if (text.length() > 1 && text.startsWith("\"") && text.endsWith("\"")) {
                    text = text.substring(1, text.length() - 1);
                }

                // An unknown key matches nothing, and text that doesn't parse changes nothing. If
                // a key appears twice, the later line wins.
                for (ConfigValueTypes.ConfigValue<Object> value : this.configData.getValues()) {
                    if (value.getKey().equals(key)) {
                        value.parse(text).ifPresent(value::setValue);
                    }
                }
            }
        } catch (IOException e) {
            ConfigAPI.LOGGER.error("Could not load config " + this.configFile, e);
        }
    }

    public void resetAllConfigs() {
        this.configData.getValues().forEach(value -> value.setValue(value.getDefaultValue()));
        save();
    }

    public boolean allConfigsOnDefault() {
        return this.configData.getValues().stream().allMatch(value -> Objects.equals(value.getValue(), value.getDefaultValue()));
    }

    public enum ConfigType {
        CLIENT, COMMON, SERVER;

        public String extension() {
            return name().toLowerCase(Locale.ROOT);
        }
    }
}
