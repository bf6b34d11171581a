// Stand-in for Minecraft: an edit box; a click inside focuses it, then typed characters and Backspace edit its text.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
    private String text = "";
    private boolean focused;
    private Consumer<String> changedListener = text -> {};

    public class_342(class_327 font, int x, int y, int width, int height, class_2561 message) { super(x, y, width, height, message); }

    public void method_1852(String text) {
        this.text = text;
        changedListener.accept(text);
    }

    public void method_1863(Consumer<String> changedListener) { this.changedListener = changedListener; }

    public boolean method_25402(double mouseX, double mouseY, int button) { return focused = field_22763 && isInside(mouseX, mouseY); }

    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (focused && keyCode == 259 && !text.isEmpty()) {
            method_1852(text.substring(0, text.length() - 1));
        }
        return focused && keyCode == 259;
    }

    public boolean method_25400(char chr, int modifiers) {
        if (focused) {
            // Every character is appended, where Minecraft's edit box drops invalid characters and
            // stops at its maximum length, 32 by default.
            method_1852(text + chr);
        }
        return focused;
    }

    public void method_48579(class_332 graphics, int mouseX, int mouseY, float delta) { graphics.lines.add("edit box \"" + text + "\" " + bounds() + (focused ? " focused" : "")); }
}
