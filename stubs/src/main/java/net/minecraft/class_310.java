// Stand-in for Minecraft: the client, one for a game directory, with a GUI 400 wide and 300 high.
package net.minecraft;

import java.io.File;

public class class_310 {
    private static class_310 instance;
    public final File field_1697;
    public final class_327 field_1772 = new class_327();
    public class_437 field_1755;
    public boolean singleplayer;

    public class_310(File runDirectory) {
        this.field_1697 = runDirectory;
        instance = this;
    }

    public static class_310 method_1551() { return instance; }

    public boolean method_1542() { return singleplayer; }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            // Unlike Minecraft, which sizes a screen to the window's scaled size, this stub always
            // gives it 400 by 300.
            screen.method_25423(this, 400, 300);
        }
    }

    public class_1060 method_1531() { return new class_1060(); }

    public class_32 method_1586() { return new class_32(field_1697.toPath().resolve("saves")); }
}
