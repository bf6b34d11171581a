package com.evladex.configapi.client.screen;

import java.util.Objects;

import net.minecraft.class_2561;
import net.minecraft.class_437;

/**
 * A screen that goes back to the screen it was opened from when it closes.
 */
public class ModScreen extends class_437 {
    protected final class_437 lastScreen;

    public ModScreen(class_437 lastScreen, class_2561 title) {
        super(title);
        this.lastScreen = lastScreen;
    }

    @Override
    public void method_25419() {
        Objects.requireNonNull(this.field_22787).method_1507(this.lastScreen);
    }
}
