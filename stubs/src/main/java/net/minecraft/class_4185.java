// Stand-in for Minecraft: a button; presses on a left click inside it, or on Enter or Space, while active.
package net.minecraft;

import java.util.function.Supplier;

public class class_4185 extends class_339 {
    public static final class_7841 field_40754 = Supplier::get;
    private final class_4241 onPress;

    /**
     * The narration supplier is ignored here, where Minecraft uses it to build the button's
     * narration.
     */
    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress, class_7841 narrationSupplier) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 onPress) { return new class_7840(message, onPress); }

    public boolean method_25402(double mouseX, double mouseY, int button) { return button == 0 && isInside(mouseX, mouseY) && press(); }

    /**
     * Only Enter and Space press the button here, where Minecraft's buttons also press on keypad
     * Enter and play a click sound.
     */
    public boolean method_25404(int keyCode, int scanCode, int modifiers) { return (keyCode == 257 || keyCode == 32) && press(); }

    private boolean press() {
        if (field_22763) {
            onPress.onPress(this);
        }
        return field_22763;
    }

    public void method_48579(class_332 graphics, int mouseX, int mouseY, float delta) { graphics.lines.add("button \"" + method_25369().getString() + "\" " + bounds()); }

    public interface class_4241 {
        void onPress(class_4185 button);
    }

    public interface class_7841 {
        class_5250 createNarrationMessage(Supplier<class_5250> textSupplier);
    }

    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 onPress;
        private int x, y, width = 150, height = 20;

        class_7840(class_2561 message, class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public class_7840 method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public class_4185 method_46431() { return new class_4185(x, y, width, height, message, onPress, field_40754); }
    }
}
