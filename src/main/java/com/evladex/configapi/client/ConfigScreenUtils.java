/*
 * Builds the widgets and drawing helpers that the config screens share: an icon-only reset button,
 * its tooltip naming the default, a hover highlight for list rows, and fixed-size Modify, Pick
 * World and Select buttons. Every button is created at 0,0, so the caller must place it before
 * drawing, as ConfigScreen's rows do each frame.
 */
package com.evladex.configapi.client;

import com.evladex.configapi.ConfigAPI;
import com.evladex.configapi.client.screen.widget.ImageTextButton;
import com.evladex.configapi.config.ConfigValueTypes;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4185;

public class ConfigScreenUtils {
    private static final class_2960 RESET_ICON = new class_2960(ConfigAPI.MOD_ID, "textures/gui/widget/reset.png");
    private static final class_2960 SELECT_ICON = new class_2960(ConfigAPI.MOD_ID, "textures/gui/widget/select.png");
    private static final class_2960 HIGHLIGHT = new class_2960(ConfigAPI.MOD_ID, "textures/gui/highlight.png");

    public static class_4185 createIconResetButton(class_4185.class_4241 onPress) {
        return createIconResetButtonWithCoordinates(0, 0, onPress);
    }

    public static class_4185 createIconResetButtonWithCoordinates(int x, int y, class_4185.class_4241 onPress) {
        // The text is empty, so only the icon shows. The 16 px icon lands 2 px in from the left
        // and (20 - 16) / 2 = 2 px down.
        return new ImageTextButton(x, y, 20, 20, RESET_ICON, class_2561.method_43473(), onPress);
    }

    public static class_2561 createTooltipText(ConfigValueTypes.ConfigValue<?> value) {
        // The default is joined by string concatenation, so an enum shows its toString, normally
        // its name, and a null default shows null.
        return class_2561.method_43470("Reset to default: " + value.getDefaultValue());
    }

    public static void highlightEntry(class_332 graphics, int left, int width, int top, int height, boolean hovered) {
        // A faint, translucent texture stretched over the row.
        if (hovered) {
            graphics.method_25290(HIGHLIGHT, left, top, 0.0F, 0.0F, width - left, height, width - left, height);
        }
    }

    // 55 px wide, so that the button at centre + 75 ends before the reset button at centre + 135.
    public static class_4185 createModifyButton(class_4185.class_4241 onPress) {
        return class_4185.method_46430(class_2561.method_43470("Modify"), onPress).method_46434(0, 0, 55, 20).method_46431();
    }

    public static class_4185 createPickWorldButton(class_4185.class_4241 onPress) {
        // Same 55x20 size as the Modify button.
        return class_4185.method_46430(class_2561.method_43470("Pick World"), onPress).method_46434(0, 0, 55, 20).method_46431();
    }

    public static ImageTextButton createSelectButton(class_4185.class_4241 onPress) {
        // 60 px wide, leaving room for the 16 px icon at the left beside the Select text.
        return new ImageTextButton(0, 0, 60, 20, SELECT_ICON, class_2561.method_43470("Select"), onPress);
    }
}
