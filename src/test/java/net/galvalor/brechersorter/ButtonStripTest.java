/*
 * Drives the running game through TestGame's text actions to check the button strip beside
 * container screens and the client config file it reads and saves. Each test starts from
 * TestGame.reset, so both configs are rewritten with defaults and the inventory is empty. clickAt
 * reports whether the mod or the screen consumed a click at a given point. With the default LEFT
 * anchor the buttons sit near x 110, sort at y 45 and deposit-all at y 65; with RIGHT the same
 * column moves to x 310.
 */
package net.galvalor.brechersorter;

import static net.galvalor.brechersorter.TestGame.act;
import static net.galvalor.brechersorter.TestGame.slot;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.galvalor.brechersorter.client.ClientSorterConfig;
import net.galvalor.brechersorter.sort.SortOrder;

/** The buttons beside container screens and the client config. */
class ButtonStripTest {

    /**
     * The exact lines the click action prints: either the mod consumed the click or it went on to
     * the screen.
     */
    private static final String TAKEN = "taken by the mod\n";
    private static final String PASSED = "passed on to the screen\n";

    @BeforeEach
    void reset() throws Exception {
        TestGame.reset();
    }

    /** Clicks at a point beside the open screen; says whether a button took the click. */
    private static String clickAt(int x, int y) {
        // The move prints a line of its own first, so splitting at the first newline keeps only
        // the click's verdict, TAKEN or PASSED.
        return act("move " + x + " " + y, "click").split("\n", 2)[1];
    }

    @Test
    void stripOffersBulkButtonsOnlyWithAContainerAndNothingInCreative() {
        // Slot 54 lies in the player's part of the chest menu, so the deposit-all click at y 65
        // moves the dirt into chest slot 0.
        act("open chest", "put 54 dirt 1");
        assertEquals(TAKEN, clickAt(110, 65));
        assertEquals("1 minecraft:dirt", slot(0));
        // The player's own inventory screen has no container, so y 65 is passed on, while the sort
        // button at y 45 still takes the click.
        act("open inventory");
        assertEquals(PASSED, clickAt(110, 65));
        assertEquals(TAKEN, clickAt(110, 45));
        // In creative no strip is shown, so the click at 100, 60 goes to the screen.
        act("open creative");
        assertEquals(PASSED, clickAt(100, 60));
    }

    @Test
    void sortButtonCyclesAndSavesTheOrderThatTheNextSortUses() throws Exception {
        act("open chest");
        Path file = TestGame.config("brecher_sorter_client.json");
        // Loading writes a fresh file with the LEFT anchor, and the default order is COUNT.
        assertTrue(Files.readString(file).contains("\"anchor\": \"LEFT\""));
        // Each sort-button click advances the order one step and saves it, here from COUNT to
        // ALPHABETICAL; two more clicks go through MOD back to COUNT.
        clickAt(110, 45);
        assertEquals(SortOrder.ALPHABETICAL, ClientSorterConfig.get().sortOrder);
        assertTrue(Files.readString(file).contains("\"sortOrder\": \"ALPHABETICAL\""));
        // Click 2 is the middle button bound in reset; it sorts the chest with the client's order,
        // and alphabetically dirt lands before stone.
        act("put 3 stone 1", "put 5 dirt 2", "hover 3", "click 2");
        assertEquals("2 minecraft:dirt|1 minecraft:stone", slot(0) + "|" + slot(1));
        clickAt(110, 45);
        clickAt(110, 45);
        assertEquals(SortOrder.COUNT, ClientSorterConfig.get().sortOrder);
    }

    @Test
    void stripFollowsAnchorAndSwitches() {
        // With the RIGHT anchor and the sort control hidden, the top button at x 310, y 45 is
        // deposit-all, shown by the dirt reaching slot 0.
        ClientSorterConfig.get().anchor = "RIGHT";
        ClientSorterConfig.get().showSortControl = false;
        act("open chest", "put 54 dirt 1");
        assertEquals(PASSED, clickAt(110, 45));
        assertEquals(TAKEN, clickAt(310, 45));
        assertEquals("1 minecraft:dirt", slot(0));
        // The chest is reopened after each switch change before clicking; either switch off leaves
        // nothing to take the click.
        ClientSorterConfig.get().showBulkControls = false;
        act("open chest");
        assertEquals(PASSED, clickAt(310, 45));
        ClientSorterConfig.get().showBulkControls = true;
        ClientSorterConfig.get().showGuiControls = false;
        act("open chest");
        assertEquals(PASSED, clickAt(310, 45));
    }

    @Test
    void brokenClientConfigGivesTheDefaults() throws Exception {
        // Truncated JSON: load drops the whole file, including the readable wheelMoveEnabled true,
        // and also replaces the in-memory MOD set just before, giving false and COUNT.
        Files.writeString(TestGame.config("brecher_sorter_client.json"), "{\"wheelMoveEnabled\": true, \"sortOrder\": ");
        ClientSorterConfig.get().sortOrder = SortOrder.MOD;
        ClientSorterConfig.load();
        assertFalse(ClientSorterConfig.get().wheelMoveEnabled);
        assertEquals(SortOrder.COUNT, ClientSorterConfig.get().sortOrder);
    }
}
