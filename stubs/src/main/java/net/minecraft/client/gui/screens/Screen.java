// Stand-in for the game's Screen.
package net.minecraft.client.gui.screens;

public class Screen {
    public static boolean controlDown;

    public static boolean hasControlDown() {
        return controlDown;
    }
}
