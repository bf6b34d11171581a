// Stand-in for Minecraft: a list with one selected row; rows of itemHeight from top + 4, centred on the row width.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_4280<E extends class_4280.class_4281<E>> implements class_364 {
    protected final int field_22742, field_19085, field_19086;
    private final int itemHeight;
    private final List<E> entries = new ArrayList<>();
    private E selected, focused;
    private double scrollAmount;

    public class_4280(class_310 client, int width, int height, int top, int bottom, int itemHeight) {
        this.field_22742 = width;
        this.field_19085 = top;
        this.field_19086 = bottom;
        this.itemHeight = itemHeight;
    }

    public int method_25321(E entry) {
        entries.add(entry);
        return entries.size() - 1;
    }

    public List<E> method_25396() { return entries; }

    public void method_25313(E entry) { selected = entry; }

    public E method_25334() { return selected; }

    boolean selectNext() {
        int next = entries.indexOf(selected) + 1;
        if (next < entries.size()) { method_25313(entries.get(next)); }
        return next < entries.size();
    }

    public E method_25336() { return focused; }

    public int method_25322() { return 220; }

    /**
     * The amount is kept without limits, where Minecraft clamps it between zero and the list's
     * maximum scroll.
     */
    public void method_25307(double amount) { scrollAmount = amount; }

    private int rowTop(int index) { return field_19085 + 4 + index * itemHeight - (int) scrollAmount; }

    private int rowLeft() { return field_22742 / 2 - method_25322() / 2; }

    private boolean isVisible(int index) { return rowTop(index) + itemHeight > field_19085 && rowTop(index) < field_19086; }

    private E entryAt(double mouseX, double mouseY) {
        int index = (int) Math.floor((mouseY - rowTop(0)) / itemHeight);
        boolean inside = mouseY >= field_19085 && mouseY < field_19086 && mouseX >= rowLeft() && mouseX < rowLeft() + method_25322();
        return inside && index >= 0 && index < entries.size() ? entries.get(index) : null;
    }

    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        E hovered = entryAt(mouseX, mouseY);
        // Only the visible rows are drawn, where Minecraft's list also draws its background, the
        // outline of the selected row and a scrollbar.
        for (int i = 0; i < entries.size(); i++) {
            if (isVisible(i)) {
                entries.get(i).method_25343(graphics, i, rowTop(i), rowLeft(), method_25322(), itemHeight, mouseX, mouseY, entries.get(i) == hovered, delta);
            }
        }
    }

    public boolean method_25402(double mouseX, double mouseY, int button) {
        E entry = entryAt(mouseX, mouseY);
        if (entry == null || !entry.method_25402(mouseX, mouseY, button)) {
            return false;
        }
        focused = entry;
        return true;
    }

    public boolean method_25404(int keyCode, int scanCode, int modifiers) { return focused != null && focused.method_25404(keyCode, scanCode, modifiers); }

    public boolean method_25400(char chr, int modifiers) { return focused != null && focused.method_25400(chr, modifiers); }

    public abstract static class class_4281<E extends class_4281<E>> implements class_364 {
        public abstract void method_25343(class_332 graphics, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float delta);

        public abstract class_2561 method_37006();
    }
}
