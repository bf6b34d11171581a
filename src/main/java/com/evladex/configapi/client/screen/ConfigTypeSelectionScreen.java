/*
 * Lists the given configs as rows and lets the user open a config's editor, open the world picker
 * for server configs, or open the selected config's file. The screen builds the list in
 * method_25426, and the list's constructor fills it through constructEntries. constructEntries
 * picks ServerEntry for SERVER-type configs when class_310.method_1551().method_1542() is false,
 * and NormalEntry otherwise. Each frame, method_25394 draws the list, both buttons and the title,
 * then sets the open-file button's field_22763 from the current selection. Clicking a row selects
 * it, and the open-file button acts only on that selection.
 */
package com.evladex.configapi.client.screen;

import com.evladex.configapi.ConfigAPI;
import com.evladex.configapi.client.ConfigScreenUtils;
import com.evladex.configapi.config.Config;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;

import net.minecraft.class_124;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_4280;
import net.minecraft.class_437;
import net.minecraft.class_5244;
import net.minecraft.class_8208;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ConfigTypeSelectionScreen extends ModScreen {

    /**
     * Only the map's values are read; keys are ignored. Rows follow map iteration order, then each
     * set's insertion order, and a config held in two sets would appear twice.
     */
    private final Map<Config.ConfigType, LinkedHashSet<Config>> configs;
    /**
     * Assigned in method_25426. method_25394 and the open-file lambda dereference it, so they
     * depend on method_25426 having run first.
     */
    private ConfigTypeSelectionList list;
    private class_4185 openFileButton;
    private class_4185 doneButton;

    public ConfigTypeSelectionScreen(class_437 screen, class_2561 title, Map<Config.ConfigType,
            LinkedHashSet<Config>> configs) {
        super(screen, title);
        this.configs = configs;
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        // The list reads field_22787, field_22789 and field_22790 from this screen in its
        // constructor, so building it here sizes the rows from the values current when
        // method_25426 runs.
        method_25429(this.list = new ConfigTypeSelectionList(40));

        // Done takes the right half of a 300 px strip and open-file the left half.
        method_25429(this.doneButton = class_4185.method_46430(class_5244.field_24334, button -> method_25419()).method_46434(this.field_22789 / 2, this.field_22790 - 27, 150, 20).method_46431());
        // With no selected row the click does nothing. A missing file is saved first, so the path
        // handed on points to an existing file.
        method_25429(this.openFileButton = class_4185.method_46430(class_2561.method_43470("Open Config File"), button -> {
            ConfigTypeSelectionList.Entry entry = this.list.method_25334();
            if (entry != null) {
                if (!entry.config.getConfigFile().exists()) {
                    entry.config.save();
                }

                // Wraps the absolute path in a class_2558 of kind field_11746, puts it on a copy
                // of field_24360, and passes that style to method_25430.
                this.method_25430(class_2583.field_24360.method_10958(new class_2558(class_2558.class_2559.field_11746, entry.config.getConfigFile().getAbsolutePath())));
            }
        }).method_46434(this.field_22789 / 2 - 150, this.field_22790 - 27, 150, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTicks) {
        super.method_25394(graphics, mouseX, mouseY, partialTicks);

        this.list.method_25394(graphics, mouseX, mouseY, partialTicks);
        this.doneButton.method_25394(graphics, mouseX, mouseY, partialTicks);
        this.openFileButton.method_25394(graphics, mouseX, mouseY, partialTicks);

        graphics.method_27534(field_22793, this.field_22785, this.field_22789 / 2, 16, 16777215);

        // Set after the buttons are drawn, so a new value shows from the next frame. No selection,
        // or a server entry, turns it off because a server config's file depends on the world
        // chosen on the next screen.
        this.openFileButton.field_22763 = this.list.method_25334() != null && !this.list.method_25334().isServerConfig;
    }

    public class ConfigTypeSelectionList extends class_4280<ConfigTypeSelectionList.Entry> {

        public ConfigTypeSelectionList(int itemHeight) {
            // Rows run from y 32 to height minus 32, e.g. 32 to 208 on a 240-high screen.
            super(ConfigTypeSelectionScreen.this.field_22787, ConfigTypeSelectionScreen.this.field_22789, ConfigTypeSelectionScreen.this.field_22790, 32, ConfigTypeSelectionScreen.this.field_22790 - 32, itemHeight);
            constructEntries();
        }

        public void constructEntries() {
            // The lambda's parameter shadows the configs field and holds one set at a time.
            configs.values().forEach(configs -> {

                for (Config config : configs) {
                    // Server configs can only be edited per world when not in a singleplayer game
                    if (config.getType() == Config.ConfigType.SERVER && !class_310.method_1551().method_1542()) {
                        method_25321(new ServerEntry(config));
                    } else {
                        method_25321(new NormalEntry(config));
                    }
                }
            });
        }

        /**
         * Returns field_22742 unchanged, while method_25329 returns it less 50, e.g. 350 for a
         * value of 400.
         */
        public int method_25322() {
            return field_22742;
        }

        protected int method_25329() {
            return field_22742 - 50;
        }

        @Nullable
        public class_364 method_25399() {
            // Delegates to super.method_25336(), so whatever that returns is returned here.
            return super.method_25336();
        }

        /**
         * Subclasses assign openConfigButton after calling this constructor. resetButton stays
         * null for server entries, so every use of it is guarded by isServerConfig.
         */
        public class Entry extends class_4280.class_4281<ConfigTypeSelectionList.Entry> {
            protected class_4185 openConfigButton;
            protected class_4185 resetButton;
            protected final class_8208 imageWidget;

            protected final Config config;
            protected final boolean isServerConfig;

            /**
             * method_25402 and method_25404 call openConfigButton without a null check, so a
             * subclass must set it. method_25343 alone tolerates a null button.
             */
            public Entry(Config config, boolean isServerConfig) {
                this.config = config;
                this.isServerConfig = isServerConfig;

                if (!this.isServerConfig) {
                    this.resetButton = ConfigScreenUtils.createIconResetButton(button -> config.resetAllConfigs());
                }

                // The 40x40 image sits at a position that method_25343 overwrites before each
                // draw.
                this.imageWidget = new class_8208(40, 40, 40, 40, getImageWidgetLocation(config));
            }

            public void method_25343(class_332 graphics, int index, int entryTop, int entryLeft, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float partialTicks) {
                ConfigScreenUtils.highlightEntry(graphics, entryLeft, entryWidth, entryTop, entryHeight, hovered);
                // Positions are offsets from half the row width, not from entryLeft.
                int entryCenter = (entryWidth - entryLeft) / 2;

                // With entryWidth 400 and entryLeft 40, entryCenter is 180, placing reset at x
                // 315, the open button at 255, the image at 20 and the text at 60.
                if (!this.isServerConfig) {
                    this.resetButton.method_48229(entryCenter + 135, entryTop + 8);
                    this.resetButton.method_25394(graphics, mouseX, mouseY, partialTicks);
                    // Turned off while every value is on its default, and set after drawing like
                    // the screen's open-file button.
                    this.resetButton.field_22763 = !this.config.allConfigsOnDefault();
                }

                this.imageWidget.method_48229(entryCenter - 160, entryTop - 2);
                this.imageWidget.method_25394(graphics, mouseX, mouseY, partialTicks);

                if (this.openConfigButton != null) {
                    this.openConfigButton.method_48229(entryCenter + 75, entryTop + 8);
                    this.openConfigButton.method_25394(graphics, mouseX, mouseY, partialTicks);

                    // Type name and file name sit around the button's middle.
                    graphics.method_25303(field_22793, this.config.getType().name(), entryCenter - 120, entryTop + (this.openConfigButton.method_25364() / 2) - 3, 16777215);
                    // The grey file name is drawn 13 px below the type name, both keyed to half
                    // the button's height.
                    graphics.method_27535(field_22793, class_2561.method_43470(this.config.getFileName()).method_27692(class_124.field_1080), entryCenter - 120, entryTop + (this.openConfigButton.method_25364() / 2) + 10, 16777215);
                }
            }

            /**
             * For a type whose extension is "toml", this gives textures/gui/widget/toml_file.png
             * under ConfigAPI.MOD_ID.
             */
            private static class_2960 getImageWidgetLocation(Config config) {
                return new class_2960(ConfigAPI.MOD_ID, "textures/gui/widget/" + config.getType().extension() + "_file.png");
            }

            @Override
            public boolean method_25402(double mouseX, double mouseY, int button) {
                // Selecting first means a click anywhere on the row picks it, even when no button
                // takes the click. The return value is true only if a button handled it.
                ConfigTypeSelectionScreen.this.list.method_25313(this);
                if (!this.isServerConfig) {
                    return this.openConfigButton.method_25402(mouseX, mouseY, button) || this.resetButton.method_25402(mouseX, mouseY, button);
                } else {
                    return this.openConfigButton.method_25402(mouseX, mouseY, button);
                }
            }

            @Override
            public boolean method_25404(int keyCode, int scanCode, int modifiers) {
                // Keys go to the open button, then to reset for normal entries, then to the
                // superclass, stopping at the first that handles them.
                if (!this.isServerConfig) {
                    return this.openConfigButton.method_25404(keyCode, scanCode, modifiers) || this.resetButton.method_25404(keyCode, scanCode, modifiers) || super.method_25404(keyCode, scanCode, modifiers);
                } else {
                    return this.openConfigButton.method_25404(keyCode, scanCode, modifiers) || super.method_25404(keyCode, scanCode, modifiers);
                }
            }

            @NotNull
            public class_2561 method_37006() {
                // Uses the config's file name, the same text drawn in grey on the row.
                return class_2561.method_43470(this.config.getFileName());
            }
        }

        public class NormalEntry extends Entry {

            public NormalEntry(Config config) {
                super(config, false);

                // Opens ConfigScreen with this screen as parent, passing 0 and false.
                // Objects.requireNonNull throws if field_22787 is null at click time.
                this.openConfigButton = ConfigScreenUtils.createModifyButton(button -> {
                    Objects.requireNonNull(ConfigTypeSelectionScreen.this.field_22787).method_1507(new ConfigScreen(ConfigTypeSelectionScreen.this, ConfigTypeSelectionScreen.this.field_22785.getString(), class_2561.method_43473(), config, 0, false));
                });
            }
        }

        public class ServerEntry extends Entry {

            public ServerEntry(Config config) {
                super(config, true);

                // Hands the config to ConfigWorldSelectionScreen, where choosing a world sets its
                // file before editing.
                this.openConfigButton = ConfigScreenUtils.createPickWorldButton(button -> {
                    Objects.requireNonNull(ConfigTypeSelectionScreen.this.field_22787).method_1507(new ConfigWorldSelectionScreen(ConfigTypeSelectionScreen.this, ConfigTypeSelectionScreen.this.field_22785.getString(), config));
                });
            }
        }
    }
}
