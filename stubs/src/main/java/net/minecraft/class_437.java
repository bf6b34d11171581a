// Stand-in for Minecraft: a screen; hands input to its children and draws nothing of its own.
package net.minecraft;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class class_437 implements class_364 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    protected class_327 field_22793;
    public int field_22789, field_22790;
    private final List<class_364> children = new ArrayList<>();
    private class_364 focused;

    protected class_437(class_2561 title) { this.field_22785 = title; }

    public void method_25423(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        children.clear();
        focused = null;
        method_25426();
    }

    protected void method_25426() {}

    protected <T extends class_364> T method_25429(T child) {
        children.add(child);
        return child;
    }

    public void method_25419() { field_22787.method_1507(null); }

    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {}

    public boolean method_25430(class_2583 style) {
        if (style.clickEvent != null) {
            class_156.method_668().method_672(new File(style.clickEvent.value));
        }
        return style.clickEvent != null;
    }

    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_364 child : children) {
            if (child.method_25402(mouseX, mouseY, button)) {
                focused = child;
                return true;
            }
        }
        return false;
    }

    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Escape always closes the screen here, where Minecraft's screen closes only when its
        // close-on-Escape check allows it, which it does by default.
        if (keyCode == 256) {
            method_25419();
            return true;
        }
        // Only Down moves anything here, and only in lists, where Minecraft's screens also move
        // focus with Tab and the arrow keys.
        return focused != null && focused.method_25404(keyCode, scanCode, modifiers) || keyCode == 264 && children.stream().anyMatch(child -> child instanceof class_4280<?> list && list.selectNext());
    }

    public boolean method_25400(char chr, int modifiers) { return focused != null && focused.method_25400(chr, modifiers); }
}
