package net.galvalor.brechersorter.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.galvalor.brechersorter.client.mixin.AbstractContainerScreenAccessor;
import net.galvalor.brechersorter.sort.SortOrder;

/**
 * The in-screen buttons rendered beside a container GUI.
 *
 * <p>The SORT button shows the current persisted {@link SortOrder}; clicking
 * it advances to the next order without sending a packet. The bulk buttons
 * send their action for the first non-player container slot of the menu.
 *
 * <p>Built fresh each screen open from a snapshot of the geometry; clicks are
 * checked against that snapshot. Rendering and click interception are hooked
 * up in {@link BrecherSorterClient}.
 */
public final class SorterScreenOverlay {

    private static final int SIZE = 16;
    private static final int GAP = 2;

    private record Btn(SorterControl control, int x, int y) {
        boolean contains(double mx, double my) {
            return mx >= x && mx < x + SIZE && my >= y && my < y + SIZE;
        }
    }

    private final AbstractContainerScreen<?> screen;
    private final List<Btn> buttons;
    private final int bulkHintIndex; // first non-player container slot, or -1

    private SorterScreenOverlay(AbstractContainerScreen<?> screen, List<Btn> buttons, int bulkHintIndex) {
        this.screen = screen;
        this.buttons = buttons;
        this.bulkHintIndex = bulkHintIndex;
    }

    /**
     * Builds the overlay for {@code screen}, or returns {@code null} if there is
     * nothing to show (controls disabled, no local player, or no button enabled
     * for this screen).
     */
    public static SorterScreenOverlay create(AbstractContainerScreen<?> screen) {
        ClientSorterConfig cfg = ClientSorterConfig.get();
        if (!cfg.showGuiControls) return null;

        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) return null;
        Inventory inv = mc.player.getInventory();

        AbstractContainerMenu menu = screen.getMenu();
        int bulkHint = -1;
        for (Slot s : menu.slots) {
            if (s.container != null && s.container != inv && s.container.getContainerSize() > 0) {
                bulkHint = s.index;
                break;
            }
        }

        // Which buttons to show: SORT if enabled; the four bulk buttons
        // only when a non-player container is present.
        List<SorterControl> controls = new ArrayList<>();
        if (cfg.showSortControl) controls.add(SorterControl.SORT);
        if (cfg.showBulkControls && bulkHint >= 0) {
            controls.add(SorterControl.DEPOSIT_ALL);
            controls.add(SorterControl.WITHDRAW_ALL);
            controls.add(SorterControl.DEPOSIT_MATCHING);
            controls.add(SorterControl.WITHDRAW_MATCHING);
        }
        if (controls.isEmpty()) return null;

        AbstractContainerScreenAccessor acc = (AbstractContainerScreenAccessor) screen;
        int leftPos = acc.brechersorter$getLeftPos();
        int topPos = acc.brechersorter$getTopPos();
        int imageWidth = acc.brechersorter$getImageWidth();

        int x;
        if (cfg.anchorRight()) {
            x = leftPos + imageWidth + 4; // right of the container
        } else {
            x = leftPos - SIZE - 4; // default: left of the container
            if (x < 2) x = leftPos + imageWidth + 4; // screen-edge fallback
        }

        List<Btn> buttons = new ArrayList<>();
        int y = topPos + 2;
        for (SorterControl c : controls) {
            buttons.add(new Btn(c, x, y));
            y += SIZE + GAP;
        }
        return new SorterScreenOverlay(screen, buttons, bulkHint);
    }

    public void render(GuiGraphicsExtractor g, int mouseX, int mouseY) {
        SortOrder order = ClientSorterConfig.get().currentOrder();
        Btn hovered = null;
        for (Btn b : buttons) {
            boolean hover = b.contains(mouseX, mouseY);
            if (hover) hovered = b;
            drawButton(g, b.x, b.y, hover);
            SorterIcons.draw(g, b.control, b.x, b.y, order);
        }
        if (hovered != null) drawTooltip(g, hovered.control, mouseX, mouseY);
    }

    /**
     * Handles a left click. Returns {@code true} when a button consumed it (the
     * caller should then cancel slot interaction).
     */
    public boolean mouseClicked(double mx, double my, int button) {
        if (button != 0) return false;
        for (Btn b : buttons) {
            if (b.contains(mx, my)) {
                activate(b.control);
                return true;
            }
        }
        return false;
    }

    private void activate(SorterControl c) {
        if (c == SorterControl.SORT) {
            ClientSorterConfig.get().cycleOrder();
        } else {
            // Bulk verbs carry no sort order (-1) and target the container
            // through its first slot.
            ClientActions.send(screen, c.action, bulkHintIndex, -1);
        }
    }

    // ── drawing helpers ──────────────────────────────────────────────────

    private static void drawButton(GuiGraphicsExtractor g, int x, int y, boolean hover) {
        g.fill(x, y, x + SIZE, y + SIZE, 0xFF202020);
        g.fill(x + 1, y + 1, x + SIZE - 1, y + SIZE - 1,
                hover ? 0xFF6A6A6A : 0xFF484848);
    }

    private void drawTooltip(GuiGraphicsExtractor g, SorterControl c, int mouseX, int mouseY) {
        Font font = Minecraft.getInstance().font;
        String text = tooltipText(c);
        int w = font.width(text);
        int bx = mouseX + 10;
        int by = mouseY - 12;
        g.fill(bx - 3, by - 3, bx + w + 3, by + 11, 0xF01A1A1A);
        g.text(font, text, bx, by, 0xFFFFFFFF);
    }

    private String tooltipText(SorterControl c) {
        if (c == SorterControl.SORT) {
            String order = Component.translatable(
                    "brecher_sorter.order." + ClientSorterConfig.get().currentOrder().name().toLowerCase(Locale.ROOT)
            ).getString();
            return Component.translatable(c.tooltipKey, order).getString();
        }
        return Component.translatable(c.tooltipKey).getString();
    }
}
