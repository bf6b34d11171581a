/*
 * Lets the user choose one constant of an enum config value and gives it back through onDone only
 * when done is pressed. The choices come from the default value's declaring class. The working
 * choice lives in `value` and is changed by row clicks and by reset; the config itself is not
 * written here. Cancel closes without calling onDone. Each frame, the reset button's field_22763
 * reflects whether the working value differs from the default.
 */
package com.evladex.configapi.client.screen;

import com.evladex.configapi.client.ConfigScreenUtils;
import com.evladex.configapi.config.ConfigValueTypes;

import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_4280;
import net.minecraft.class_437;
import net.minecraft.class_5244;
import net.minecraft.class_7919;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EnumConfigScreen<E extends Enum<E>> extends ModScreen {
    public final class_2561 subtitle;
    private final ConfigValueTypes.ConfigValue<Enum<E>> config;
    /**
     * Holds the working choice. Entries are matched against it with ==, which is enough because
     * enum constants are singletons.
     */
    private Enum<?> value;
    private final Enum<?>[] values;
    private final Consumer<Enum<?>> onDone;
    public EnumConfigScreen<E>.EnumList list;
    private class_4185 doneButton;
    private class_4185 cancelButton;
    private class_4185 resetButton;

    public EnumConfigScreen(class_437 screen, ConfigValueTypes.ConfigValue<Enum<E>> config, Consumer<Enum<?>> onDone) {
        super(screen, class_2561.method_43470(config.getKey()));
        this.config = config;
        this.onDone = onDone;
        // Drops comments starting with "Allowed Values: " and joins the rest with ", ". For
        // example, ["Render mode", "Allowed Values: A, B"] gives "Render mode". No comments give
        // empty text.
        this.subtitle = class_2561.method_43470(config.getComments().stream().filter(comment -> !comment.startsWith("Allowed Values: ")).collect(Collectors.joining(", ")));
        // The constants are read from the default value's getDeclaringClass, not its getClass, so
        // constants with their own bodies still yield the enum class. getEnumConstants returns
        // them in declaration order.
        this.value = config.getValue();
        //noinspection unchecked
        this.values = ((Class<E>) config.getDefaultValue().getDeclaringClass()).getEnumConstants();
    }

    @Override
    protected void method_25426() {
        this.method_25429(this.list = new EnumList(25));
        // Preselects the row equal to the current value. If no row matches, the selection is set
        // to null.
        this.list.method_25313(this.list.method_25396().stream().filter(entry -> entry.value == this.value).findFirst().orElse(null));

        // Only this path calls onDone, passing the working value before the screen closes.
        this.method_25429(doneButton = class_4185.method_46430(class_5244.field_24334, button -> {
            onDone.accept(value);
            this.method_25419();
        }).method_46434(this.field_22789 / 2 - 150, this.field_22790 - 27, 150, 20).method_46431());

        this.method_25429(cancelButton = class_4185.method_46430(class_5244.field_24335, (button) -> this.method_25419()).method_46434(this.field_22789 / 2, this.field_22790 - 27, 150, 20).method_46431());

        // Placed at width/2 plus 150, just right of cancel. It resets only the working value and
        // the highlighted row; onDone is not called until done is pressed.
        this.method_25429(resetButton = ConfigScreenUtils.createIconResetButtonWithCoordinates(this.field_22789 / 2 + 150, this.field_22790 - 27, (button) -> {
            this.value = config.getDefaultValue();
            this.list.method_25313(this.list.method_25396().stream().filter(entry -> entry.value == config.getDefaultValue()).findFirst().orElse(null));
        }));

        resetButton.method_47400(class_7919.method_47407(ConfigScreenUtils.createTooltipText(config)));
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTicks) {
        super.method_25394(graphics, mouseX, mouseY, partialTicks);
        this.list.method_25394(graphics, mouseX, mouseY, partialTicks);

        this.doneButton.method_25394(graphics, mouseX, mouseY, partialTicks);
        this.cancelButton.method_25394(graphics, mouseX, mouseY, partialTicks);
        this.resetButton.method_25394(graphics, mouseX, mouseY, partialTicks);

        // Recomputed after drawing each frame, so reset turns off once the default is chosen.
        this.resetButton.field_22763 = !value.equals(config.getDefaultValue());

        graphics.method_27534(field_22793, this.field_22785, this.field_22789 / 2, 8, 16777215);
        graphics.method_27534(field_22793, this.subtitle, this.field_22789 / 2, 20, 16777215);
    }

    public class EnumList extends class_4280<EnumList.Entry> {
        public EnumList(int itemHeight) {
            super(EnumConfigScreen.this.field_22787, EnumConfigScreen.this.field_22789, EnumConfigScreen.this.field_22790, 32, EnumConfigScreen.this.field_22790 - 32, itemHeight);

            // One row per constant, in the order of the values array.
            Stream.of(EnumConfigScreen.this.values).map(Entry::new).forEach(this::method_25321);
        }

        public int method_25322() {
            return field_22742;
        }

        protected int method_25329() {
            // Returns field_22742 less 70, e.g. 330 for 400.
            return field_22742 - 70;
        }

        @Nullable
        public class_364 method_25399() {
            return super.method_25336();
        }

        public class Entry extends class_4280.class_4281<EnumList.Entry> {
            protected final Enum<?> value;
            private final class_2561 name;

            public Entry(Enum<?> value) {
                this.value = value;
                this.name = class_2561.method_43470(value.name());
            }

            public void method_25343(class_332 graphics, int index, int entryTop, int entryLeft, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float partialTicks) {
                ConfigScreenUtils.highlightEntry(graphics, entryLeft, entryWidth, entryTop, entryHeight, hovered);

                // The name is centred on entryLeft plus half of entryWidth, 6 px below the row
                // top.
                graphics.method_27534(EnumConfigScreen.this.field_22793, this.name, entryLeft + (entryWidth / 2), entryTop + 6, 16777215);
            }

            @NotNull
            public class_2561 method_37006() {
                return this.name;
            }

            @Override
            public boolean method_25402(double mouseX, double mouseY, int button) {
                // Every click on a row is consumed. It selects the row and makes its constant the
                // working value.
                EnumConfigScreen.this.list.method_25313(this);
                EnumConfigScreen.this.value = this.value;
                return true;
            }
        }
    }
}
