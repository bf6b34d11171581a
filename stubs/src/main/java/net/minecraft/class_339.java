// Stand-in for Minecraft: a clickable widget; a hovered one also draws its tooltip.
package net.minecraft;

/**
 * Clicks fall to the class_364 default, which returns false, unlike Minecraft's widget, which
 * handles a click while active; a hovered tooltip is only added as a line to graphics.
 */
public abstract class class_339 implements class_364 {
    private int x, y;
    protected final int width, height;
    private class_2561 message;
    private class_7919 tooltip;
    public boolean field_22763 = true;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int method_46426() { return x; }

    public int method_46427() { return y; }

    public int method_25364() { return height; }

    public void method_48229(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public class_2561 method_25369() { return message; }

    public void method_25355(class_2561 message) { this.message = message; }

    public void method_47400(class_7919 tooltip) { this.tooltip = tooltip; }

    protected boolean isInside(double mouseX, double mouseY) { return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height; }

    protected String bounds() { return x + "," + y + " " + width + "x" + height + (field_22763 ? "" : " inactive"); }

    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        method_48579(graphics, mouseX, mouseY, delta);
        if (tooltip != null && isInside(mouseX, mouseY)) {
            graphics.lines.add("tooltip \"" + tooltip.content.getString() + "\"");
        }
    }

    public abstract void method_48579(class_332 graphics, int mouseX, int mouseY, float delta);
}
