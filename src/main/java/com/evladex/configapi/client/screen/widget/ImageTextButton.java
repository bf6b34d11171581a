/*
 * Paints the image after the normal button, so it lies over the button's background, 2 px in from
 * the left edge and centred top to bottom.
 */
package com.evladex.configapi.client.screen.widget;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4185;

/**
 * A button that draws a 16 px image at its left, beside its text.
 */
public class ImageTextButton extends class_4185 {
    private final class_2960 image;

    public ImageTextButton(int x, int y, int width, int height, class_2960 image, class_2561 text, class_4241 onPress) {
        super(x, y, width, height, text, onPress, field_40754);
        this.image = image;
    }

    @Override
    public void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTicks) {
        super.method_48579(graphics, mouseX, mouseY, partialTicks);
        // For a 20 px tall button the image starts (20 - 16) / 2 = 2 px below the top.
        graphics.method_25290(this.image, method_46426() + 2, method_46427() + (method_25364() - 16) / 2, 0.0F, 0.0F, 16, 16, 16, 16);
    }
}
