// Stand-in for Minecraft's Font: 6 GUI pixels a character, drawn by GuiGraphicsExtractor.
package net.minecraft.client.gui;

/** The GUI font. */
public class Font {

    public int width(String text) {
        return text.length() * 6;
    }
}
