// Stand-in for Minecraft: the draw context; records each draw as one readable line.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> lines = new ArrayList<>();

    public void method_27534(class_327 font, class_2561 text, int centerX, int y, int color) { lines.add("text \"" + text.getString() + "\" centred at " + centerX + "," + y); }

    public int method_25303(class_327 font, String text, int x, int y, int color) {
        lines.add("text \"" + text + "\" at " + x + "," + y);
        // This gives back the start x, where Minecraft's gives the x at which the drawn text ends.
        return x;
    }

    public int method_27535(class_327 font, class_2561 text, int x, int y, int color) { return method_25303(font, text.getString(), x, y, color); }

    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        lines.add("image " + texture + " at " + x + "," + y + " " + width + "x" + height);
    }
}
