// Stand-in for Minecraft: an image widget.
package net.minecraft;

public class class_8208 extends class_339 {
    private final class_2960 texture;

    public class_8208(int x, int y, int width, int height, class_2960 texture) {
        super(x, y, width, height, class_2561.method_43473());
        this.texture = texture;
    }

    public void method_48579(class_332 graphics, int mouseX, int mouseY, float delta) { graphics.method_25290(texture, method_46426(), method_46427(), 0.0F, 0.0F, width, height, width, height); }
}
