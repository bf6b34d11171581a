/*
 * Edits one Config as a scrolling list with one row per value, in definition order. Each row has a
 * control chosen by the default value's type (a toggle button for booleans, a button that opens
 * EnumConfigScreen for enums, an edit box otherwise) and a reset button. Every change goes
 * straight into the ConfigValue objects. The file is written only when the screen closes by Done
 * or Escape, after which ModScreen returns to the screen it was opened from.
 */
package com.evladex.configapi.client.screen;

import com.evladex.configapi.client.ConfigScreenUtils;
import com.evladex.configapi.config.Config;
import com.evladex.configapi.config.ConfigValueTypes;

import java.util.Objects;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_4280;
import net.minecraft.class_437;
import net.minecraft.class_5244;
import net.minecraft.class_7919;

import org.jetbrains.annotations.NotNull;

public class ConfigScreen extends ModScreen {
    private final class_2561 subtitle;
    private final Config config;
    private final int scrollAmount;
    private ConfigList list;
    private class_4185 doneButton;

    public ConfigScreen(class_437 lastScreen, String modDisplayName, class_2561 subtitle, Config config, int scrollAmount, boolean isServerConfig) {
        // A world's server config file is <world>/serverconfig/<file>.
        super(lastScreen, class_2561.method_43470(isServerConfig ? modDisplayName + " - " + config.getConfigFile().getParentFile().getParentFile().getName() : modDisplayName));
        this.subtitle = subtitle;
        this.config = config;
        this.scrollAmount = scrollAmount;
    }

    @Override
    protected void method_25426() {
        // Runs each time the screen is set up. The list is rebuilt from the current values and
        // scrolled to the amount given to the constructor, not to where it last was.
        method_25429(this.list = new ConfigList(25));
        this.list.method_25307(this.scrollAmount);
        method_25429(this.doneButton = class_4185.method_46430(class_5244.field_24334, button -> method_25419()).method_46434(this.field_22789 / 2 - 75, this.field_22790 - 27, 150, 20).method_46431());
    }

    // Done and Escape both save the config.
    @Override
    public void method_25419() {
        this.config.save();
        super.method_25419();
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTicks) {
        super.method_25394(graphics, mouseX, mouseY, partialTicks);
        // The list and Done button are drawn by hand here. The title at y 8 and the subtitle at y
        // 20 sit in the 32 px band above the list.
        this.list.method_25394(graphics, mouseX, mouseY, partialTicks);
        this.doneButton.method_25394(graphics, mouseX, mouseY, partialTicks);

        graphics.method_27534(field_22793, this.field_22785, this.field_22789 / 2, 8, 16777215);
        graphics.method_27534(field_22793, this.subtitle, this.field_22789 / 2, 20, 16777215);
    }

    public class ConfigList extends class_4280<ConfigList.Entry> {

        public ConfigList(int itemHeight) {
            super(ConfigScreen.this.field_22787, ConfigScreen.this.field_22789, ConfigScreen.this.field_22790, 32, ConfigScreen.this.field_22790 - 32, itemHeight);
            ConfigScreen.this.config.getConfigData().getValues().forEach(value -> method_25321(new Entry(value)));
        }

        /**
         * Rows span the whole list width; the scrollbar sits 50 px in from its right edge.
         */
        public int method_25322() {
            return field_22742;
        }

        protected int method_25329() {
            return field_22742 - 50;
        }

        public class Entry extends class_4280.class_4281<ConfigList.Entry> {
            private final ConfigValueTypes.ConfigValue<Object> value;
            private final class_339 control;
            private final class_4185 resetButton;

            @SuppressWarnings({"unchecked", "rawtypes"})
            public Entry(ConfigValueTypes.ConfigValue<Object> value) {
                this.value = value;

                // The kind of control is picked from the default value, while the press handler
                // and getLabel look at the current value.
                if (value.getDefaultValue() instanceof Boolean || value.getDefaultValue() instanceof Enum) {
                    this.control = class_4185.method_46430(getLabel(), button -> {
                        if (value.getValue() instanceof Boolean on) {
                            value.setValue(!on);
                            refreshControl();
                        } else {
                            // The picker gets this screen to go back to, and setValue as the
                            // callback that writes the chosen constant into the value.
                            Objects.requireNonNull(ConfigScreen.this.field_22787).method_1507(new EnumConfigScreen(ConfigScreen.this, (ConfigValueTypes.ConfigValue) value, value::setValue));
                        }
                    }).method_46434(0, 0, 80, 20).method_46431();
                } else {
                    class_342 editBox = new class_342(field_22793, 0, 0, 80, 20, class_2561.method_43470(value.getKey()));
                    editBox.method_1852(String.valueOf(value.getValue()));
                    // Every edit is parsed, and text that doesn't read as the value's type leaves
                    // the last good value. So typing 42x after 42 keeps 42, and emptying a number
                    // box keeps the old number.
                    editBox.method_1863(text -> value.parse(text).ifPresent(value::setValue));
                    this.control = editBox;
                }

                this.resetButton = ConfigScreenUtils.createIconResetButton(button -> {
                    value.setValue(value.getDefaultValue());
                    refreshControl();
                });
                this.resetButton.method_47400(class_7919.method_47407(ConfigScreenUtils.createTooltipText(value)));
            }

            public void method_25343(class_332 graphics, int index, int entryTop, int entryLeft, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float partialTicks) {
                ConfigScreenUtils.highlightEntry(graphics, entryLeft, entryWidth, entryTop, entryHeight, hovered);
                // Layout from the row's middle c: key label at c - 150, the 80 px control from c +
                // 20 to c + 100, and the 20 px reset button from c + 105 to c + 125.
                int entryCenter = (entryWidth - entryLeft) / 2;

                graphics.method_25303(field_22793, this.value.getKey(), entryCenter - 150, entryTop + 8, 16777215);

                // Controls are built at 0,0, so they are moved to this row's place every frame,
                // which also makes them follow scrolling.
                this.control.method_48229(entryCenter + 20, entryTop + 2);
                this.control.method_25394(graphics, mouseX, mouseY, partialTicks);

                // Reset is active only while the value differs from its default, compared with
                // Objects.equals.
                this.resetButton.field_22763 = !Objects.equals(this.value.getValue(), this.value.getDefaultValue());
                this.resetButton.method_48229(entryCenter + 105, entryTop + 2);
                this.resetButton.method_25394(graphics, mouseX, mouseY, partialTicks);
            }

            private class_2561 getLabel() {
                // Used only for boolean and enum rows: booleans show the game's on/off text, enums
                // their constant name.
                return this.value.getValue() instanceof Boolean on ? class_5244.method_36134(on) : class_2561.method_43470(((Enum<?>) this.value.getValue()).name());
            }

            private void refreshControl() {
                if (this.control instanceof class_342 editBox) {
                    editBox.method_1852(String.valueOf(this.value.getValue()));
                } else {
                    this.control.method_25355(getLabel());
                }
            }

            @Override
            public boolean method_25402(double mouseX, double mouseY, int button) {
                // The row is selected first, even when the click hits neither widget. The control
                // is offered the click before the reset button, and reset is skipped once the
                // control takes it.
                ConfigList.this.method_25313(this);
                return this.control.method_25402(mouseX, mouseY, button) || this.resetButton.method_25402(mouseX, mouseY, button);
            }

            @Override
            public boolean method_25404(int keyCode, int scanCode, int modifiers) {
                // Keys and typed characters go only to the control, which is how a focused edit
                // box receives typing.
                return this.control.method_25404(keyCode, scanCode, modifiers);
            }

            @Override
            public boolean method_25400(char chr, int modifiers) {
                return this.control.method_25400(chr, modifiers);
            }

            @NotNull
            public class_2561 method_37006() {
                return class_2561.method_43470(this.value.getKey());
            }
        }
    }
}
