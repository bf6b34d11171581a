/*
 * Lets the user pick a saved world, then edit or open a server config kept in that world's
 * serverconfig directory. The list loads world summaries once, at construction, and orders them.
 * Each Entry resolves the per-world directory through getServerConfigPath. Every row shares one
 * Config: clicking a row repoints its file to that world. The select button also makes sure config
 * data exists, loads, saves and opens ConfigScreen with true, and the open-file button repoints
 * the config to the selected row's world before using the path.
 */
package com.evladex.configapi.client.screen;

import com.evladex.configapi.ConfigAPI;
import com.evladex.configapi.client.ConfigScreenUtils;
import com.evladex.configapi.client.screen.widget.ImageTextButton;
import com.evladex.configapi.config.Config;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import net.minecraft.class_1011;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_310;
import net.minecraft.class_32;
import net.minecraft.class_33;
import net.minecraft.class_332;
import net.minecraft.class_34;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_4280;
import net.minecraft.class_437;
import net.minecraft.class_5244;
import net.minecraft.class_8573;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ConfigWorldSelectionScreen extends ModScreen {
    /**
     * One instance is shared by every Entry and repointed by setConfigFile, so the row last
     * clicked or selected decides which file it reads and writes.
     */
    private final Config config;
    private final String modDisplayName;
    private ConfigWorldSelectionList list;
    private class_4185 openFileButton;
    private class_4185 doneButton;

    public ConfigWorldSelectionScreen(class_437 lastScreen, String modDisplayName, Config config) {
        super(lastScreen, class_2561.method_43470("Select World, to edit Server Config"));
        this.modDisplayName = modDisplayName;
        this.config = config;
    }

    @Override
    public void method_25426() {
        // Rows are 50 px high, leaving room for the 44 px icon drawn at top plus 1.
        this.list = new ConfigWorldSelectionList(50);
        method_25429(this.list);

        this.method_25429(this.doneButton = class_4185.method_46430(class_5244.field_24334, button -> method_25419()).method_46434(this.field_22789 / 2, this.field_22790 - 27, 150, 20).method_46431());
        this.method_25429(this.openFileButton = class_4185.method_46430(class_2561.method_43470("Open Config File"), button -> {
            ConfigWorldSelectionList.Entry entry = this.list.method_25334();
            if (entry != null) {
                // Repointing here keeps the opened file tied to the selected row, whatever world
                // the shared config last pointed at.
                entry.config.setConfigFile(entry.getServerConfigPath(entry.summary.method_248()));
                if (!entry.config.getConfigFile().exists()) {
                    entry.config.save();
                }

                this.method_25430(class_2583.field_24360.method_10958(new class_2558(class_2558.class_2559.field_11746, entry.config.getConfigFile().getAbsolutePath())));
            }
        }).method_46434(this.field_22789 / 2 - 150, this.field_22790 - 27, 150, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTicks) {
        super.method_25394(graphics, mouseX, mouseY, partialTicks);
        list.method_25394(graphics, mouseX, mouseY, partialTicks);

        this.doneButton.method_25394(graphics, mouseX, mouseY, partialTicks);
        this.openFileButton.method_25394(graphics, mouseX, mouseY, partialTicks);

        // Only a selection is needed here; the button points the config at its row's world.
        this.openFileButton.field_22763 = this.list.method_25334() != null;

        // The title is drawn after the list and buttons, so it sits on top of them.
        graphics.method_27534(field_22793, this.field_22785, this.field_22789 / 2, 8, 16777215);
    }

    public class ConfigWorldSelectionList extends class_4280<ConfigWorldSelectionList.Entry> {

        /**
         * The directory name appended under each world's folder by getServerConfigPath.
         */
        private static final String SERVER_CONFIG_NAME = "serverconfig";

        public ConfigWorldSelectionList(int itemHeight) {
            // Uses the same vertical bounds as the type list: from y 32 down to height minus 32.
            super(ConfigWorldSelectionScreen.this.field_22787, ConfigWorldSelectionScreen.this.field_22789, ConfigWorldSelectionScreen.this.field_22790, 32, ConfigWorldSelectionScreen.this.field_22790 - 32, itemHeight);
            constructEntries();
        }

        /**
         * join() blocks until the summaries are loaded. A class_33 is logged and leaves the list
         * empty.
         */
        public void constructEntries() {
            try {
                class_32 source = class_310.method_1551().method_1586();
                var summaries = source.method_43417(source.method_235()).join();

                // The copy is a mutable list, so removeAll can change it without touching the
                // loaded collection.
                List<class_34> summaryList = new ArrayList<>(summaries);
                // With more than six worlds, the three most recently played come first
                if (summaryList.size() > 6) {
                    // A descending sort limited to three picks the three largest method_249 values;
                    // removeAll takes out exactly those instances as they come from summaryList itself.
                    List<class_34> recentWorlds = summaryList.stream().sorted(Comparator.comparing(class_34::method_249).reversed()).limit(3).toList();

                    summaryList.removeAll(recentWorlds);
                    // These rows are added first, most recent first. With eight worlds, three rows
                    // come from here and the other five follow.
                    recentWorlds.forEach(summary -> method_25321(new Entry(ConfigWorldSelectionScreen.this.config, summary)));
                }

                // The remaining worlds, or all of them when there are six or fewer, are sorted by
                // method_252 in String natural order, which is case-sensitive, so "Zeta" precedes
                // "alpha".
                summaryList.stream().sorted(Comparator.comparing(class_34::method_252)).forEach(summary -> {
                    method_25321(new Entry(ConfigWorldSelectionScreen.this.config, summary));
                });
            } catch (class_33 e) {
                ConfigAPI.LOGGER.error("Could not load level list", e);
            }
        }

        /**
         * Full field_22742 width, while method_25329 returns 50 less.
         */
        public int method_25322() {
            return field_22742;
        }

        protected int method_25329() {
            return field_22742 - 50;
        }

        @Nullable
        public class_364 method_25399() {
            return super.method_25336();
        }

        public class Entry extends class_4280.class_4281<ConfigWorldSelectionList.Entry> {

            /**
             * Kept so that clicks, the select button and the open-file button can all derive the
             * world directory from method_248.
             */
            private final class_34 summary;
            private final String levelName;
            /**
             * May be null; loadWorldIcon checks for that before reading.
             */
            private final Path iconFile;
            private final ImageTextButton selectButton;
            private final Config config;

            private final class_8573 icon;

            public Entry(Config config, class_34 summary) {
                this.config = config;
                this.summary = summary;
                this.levelName = summary.method_252();
                this.iconFile = summary.method_27020();
                // The order matters: repoint to this world, create data from the configurator if
                // none exists, load the world's file, then save. Saving writes the file whether or
                // not it existed, before ConfigScreen opens with true.
                this.selectButton = ConfigScreenUtils.createSelectButton(button -> {
                    this.config.setConfigFile(getServerConfigPath(this.summary.method_248()));

                    if (this.config.getConfigData() == null) {
                        this.config.setConfigData(config.configureConfigData(this.config.getConfigurator()));
                    }

                    this.config.load();
                    this.config.save();

                    Objects.requireNonNull(ConfigWorldSelectionScreen.this.field_22787).method_1507(new ConfigScreen(ConfigWorldSelectionScreen.this, ConfigWorldSelectionScreen.this.modDisplayName, class_2561.method_43473(), this.config, 0, true));
                });

                // The icon is read once per row when the list is built, not on each draw.
                this.icon = loadWorldIcon();
            }

            public void method_25343(class_332 guiGraphics, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean isMouseOver, float partialTick) {
                ConfigScreenUtils.highlightEntry(guiGraphics, left, width, top, height, isMouseOver);
                // With width 400 and left 40, entryCenter is 180: the icon is at x 30, the text at
                // 80 and the select button at 280.
                int entryCenter = (width - left) / 2;

                guiGraphics.method_25290(this.icon.method_52201(), entryCenter - 150, top + 1, 0.0F, 0.0F, 44, 44, 44, 44);

                this.selectButton.method_48229(entryCenter + 100, top + 11);
                this.selectButton.method_25394(guiGraphics, mouseX, mouseY, partialTick);

                guiGraphics.method_25303(field_22793, this.levelName, entryCenter - 100, top + 8, 0xFFFFFF);

                // The second line joins method_248 with the method_249 timestamp, formatted by
                // SimpleDateFormat's default pattern for the current locale.
                guiGraphics.method_25303(field_22793, this.summary.method_248() + " (" + new SimpleDateFormat().format(new Date(this.summary.method_249())) + ")", entryCenter - 100, top + 18, -8355712);
                guiGraphics.method_27535(field_22793, this.summary.method_27429(), entryCenter - 100, top + 28, -8355712);
            }

            @Override
            public boolean method_25402(double mouseX, double mouseY, int button) {
                // Repoints the shared config even when the click misses the select button, so a
                // plain row click changes which file it uses.
                this.config.setConfigFile(getServerConfigPath(this.summary.method_248()));

                ConfigWorldSelectionList.this.method_25313(this);
                return this.selectButton.method_25402(mouseX, mouseY, button) || super.method_25402(mouseX, mouseY, button);
            }

            @Override
            public boolean method_25404(int keyCode, int scanCode, int modifiers) {
                // Keys go to the select button first, then to the superclass.
                return this.selectButton.method_25404(keyCode, scanCode, modifiers) || super.method_25404(keyCode, scanCode, modifiers);
            }

            @NotNull
            public class_2561 method_37006() {
                // Returns the level name from method_252 as literal text.
                return class_2561.method_43470(this.levelName);
            }

            private class_8573 loadWorldIcon() {
                // The texture is keyed by method_248. If iconFile is null or not a regular file,
                // it is returned without an image.
                class_8573 texture = class_8573.method_52200(Objects.requireNonNull(ConfigWorldSelectionScreen.this.field_22787).method_1531(), summary.method_248());
                if (iconFile != null && Files.isRegularFile(this.iconFile)) {
                    try (InputStream in = Files.newInputStream(this.iconFile)) {
                        texture.method_52199(class_1011.method_4309(in));
                    } catch (IOException e) {
                        // A failed icon read is logged, and the row keeps the default icon.
                        ConfigAPI.LOGGER.error("Could not load world icon", e);
                    }
                }

                return texture;
            }

            /**
             * Resolves method_19636()/worldId/serverconfig, e.g. worldId "New World" ends in New
             * World/serverconfig. Any call creates the directory if it is missing, so clicking a
             * row is enough to create it. A creation failure is logged and the path is still
             * returned.
             */
            public Path getServerConfigPath(String worldId) {
                Path configDirectory = class_310.method_1551().method_1586().method_19636().resolve(worldId).resolve(SERVER_CONFIG_NAME);

                if (!Files.isDirectory(configDirectory)) {
                    try {
                        Files.createDirectories(configDirectory);
                    } catch (IOException e) {
                        ConfigAPI.LOGGER.error("Could not create serverconfig directory!", e);
                    }
                }

                return configDirectory;
            }
        }
    }
}
