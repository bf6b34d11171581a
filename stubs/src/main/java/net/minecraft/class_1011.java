// Stand-in for Minecraft: an image, read from a PNG with javax.imageio.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;

public class class_1011 {
    public static class_1011 method_4309(InputStream stream) throws IOException {
        if (ImageIO.read(stream) == null) {
            throw new IOException("Not an image");
        }
        return new class_1011();
    }
}
