package net.galvalor.brechersorter.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.galvalor.brechersorter.sort.SortOrder;

/**
 * Programmatic 16x16 icon art for the in-screen buttons, drawn with
 * flat {@link GuiGraphicsExtractor#fill} rectangles so the mod ships no texture assets.
 *
 * <p><b>SORT icon</b> — three descending bars (the sort) with a letter for
 * the active {@link SortOrder} (C / N / M).
 *
 * <p><b>Bulk icons</b> — a small container box with an up- (deposit) or down-
 * (withdraw) arrow; filtered ("matching") variants overlay a corner badge.
 */
final class SorterIcons {

    private static final int FG = 0xFFE8E8E8;
    private static final int CONTAINER = 0xFFB0B0B0;
    private static final int BADGE = 0xFFFFC44A;
    private static final int LETTER = 0xFFFFFFFF;

    private SorterIcons() {}

    /** Draws the icon for {@code c} at button origin ({@code x},{@code y}). */
    static void draw(GuiGraphicsExtractor g, SorterControl c, int x, int y, SortOrder order) {
        switch (c) {
            case SORT -> sort(g, x, y, order);
            case DEPOSIT_ALL -> { box(g, x, y); upArrow(g, x, y); }
            case WITHDRAW_ALL -> { box(g, x, y); downArrow(g, x, y); }
            case DEPOSIT_MATCHING -> { box(g, x, y); upArrow(g, x, y); badge(g, x, y); }
            case WITHDRAW_MATCHING -> { box(g, x, y); downArrow(g, x, y); badge(g, x, y); }
        }
    }

    private static void sort(GuiGraphicsExtractor g, int x, int y, SortOrder order) {
        // Three descending horizontal bars — the classic "sort" glyph.
        g.fill(x + 3, y + 1, x + 13, y + 2, FG);
        g.fill(x + 3, y + 3, x + 11, y + 4, FG);
        g.fill(x + 3, y + 5, x + 9, y + 6, FG);
        Font font = Minecraft.getInstance().font;
        String letter = letter(order);
        g.text(font, letter, x + (16 - font.width(letter)) / 2, y + 7, LETTER);
    }

    private static String letter(SortOrder order) {
        return switch (order == null ? SortOrder.COUNT : order) {
            case COUNT -> "C";
            case ALPHABETICAL -> "N";
            case MOD -> "M";
        };
    }

    private static void box(GuiGraphicsExtractor g, int x, int y) {
        // U-shaped container: bottom plus two sides, open on top.
        g.fill(x + 4, y + 12, x + 12, y + 13, CONTAINER);
        g.fill(x + 4, y + 9, x + 5, y + 13, CONTAINER);
        g.fill(x + 11, y + 9, x + 12, y + 13, CONTAINER);
    }

    private static void upArrow(GuiGraphicsExtractor g, int x, int y) {
        g.fill(x + 7, y + 3, x + 9, y + 4, FG);
        g.fill(x + 6, y + 4, x + 10, y + 5, FG);
        g.fill(x + 5, y + 5, x + 11, y + 6, FG);
        g.fill(x + 7, y + 6, x + 9, y + 11, FG);
    }

    private static void downArrow(GuiGraphicsExtractor g, int x, int y) {
        g.fill(x + 7, y + 2, x + 9, y + 7, FG);
        g.fill(x + 5, y + 7, x + 11, y + 8, FG);
        g.fill(x + 6, y + 8, x + 10, y + 9, FG);
        g.fill(x + 7, y + 9, x + 9, y + 10, FG);
    }

    private static void badge(GuiGraphicsExtractor g, int x, int y) {
        g.fill(x + 11, y + 2, x + 14, y + 4, BADGE);
        g.fill(x + 11, y + 5, x + 14, y + 7, BADGE);
    }
}
