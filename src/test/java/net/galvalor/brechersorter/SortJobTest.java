/*
 * Checks sorting from the client in the running game. The sort key, by default the middle button
 * ("click 2"), over a slot sends a request, and the server sorts the region that slot belongs to.
 * The tests trace which region is chosen, rebinding the key, the cases where the client sends
 * nothing, the container blacklist, and how the server receiver handles requests whose fields do
 * not fit the open menu.
 */
package net.galvalor.brechersorter;

import static net.galvalor.brechersorter.TestGame.act;
import static net.galvalor.brechersorter.TestGame.slot;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.galvalor.brechersorter.client.ClientSorterConfig;
import net.galvalor.brechersorter.fabric.network.SorterNetworking;
import net.galvalor.brechersorter.net.SortActionPayload;
import net.galvalor.brechersorter.sort.SortOrder;
import net.minecraft.client.Minecraft;

/** The sort key over a slot sorts that slot's region on the server. */
class SortJobTest {

    private static final String PASSED = "passed on to the screen\n";

    @BeforeEach
    void reset() throws Exception {
        TestGame.reset();
    }

    /**
     * Two dirt stacks to merge, a stone stack and one unstackable sword, with gaps between them
     * for the sort to close.
     */
    private static void fillChest() {
        act("open chest", "put 0 dirt 5", "put 4 stone 3", "put 7 dirt 20", "put 2 diamond_sword");
    }

    @Test
    void middleClickOverChestSlotSortsTheChest() {
        fillChest();
        act("put 30 egg 2");
        // COUNT merges the dirt 5+20 into 25 ahead of stone 3 and the sword; the egg in player
        // slot 30 is outside the chest region and stays put.
        assertEquals("mouse at 213.0, 62.0 over slot 4\ntaken by the mod\n", act("hover 4", "click 2"));
        assertEquals("25 minecraft:dirt|3 minecraft:stone|1 minecraft:diamond_sword|0 null",
                slot(0) + "|" + slot(1) + "|" + slot(2) + "|" + slot(7));
        assertEquals("2 minecraft:egg", slot(30));
    }

    @Test
    void regionFollowsTheHoveredSlot() {
        // Hovering hotbar slot 55 sorts only the hotbar (54-62): the dirt in 54 and 58 merges into
        // 54 and the egg in slot 30 stays. Hovering 33 then sorts only the main inventory (27-53),
        // merging the eggs into 27.
        act("open chest", "put 54 dirt 3", "put 58 dirt 4", "put 30 egg 5", "put 40 egg 6", "hover 55", "click 2");
        assertEquals("7 minecraft:dirt|0 null|5 minecraft:egg", slot(54) + "|" + slot(58) + "|" + slot(30));
        act("hover 33", "click 2");
        assertEquals("11 minecraft:egg|0 null|7 minecraft:dirt", slot(27) + "|" + slot(40) + "|" + slot(54));
        // Armor (inventory menu slots 0-3) is never sorted.
        act("open inventory", "put 0 diamond", "put 2 diamond", "hover 1", "click 2");
        assertEquals("1 minecraft:diamond|1 minecraft:diamond", slot(0) + "|" + slot(2));
    }

    @Test
    void reboundKeySorts() {
        fillChest();
        // Binding the sort to keyboard key 71 frees the middle button, so click 2 goes on to the
        // screen.
        act("bind key.brecher_sorter.sort key 71", "hover 4");
        assertEquals(PASSED, act("click 2"));
        assertEquals("taken by the mod\n", act("key 71"));
        assertEquals("25 minecraft:dirt", slot(0));
    }

    @Test
    void nothingIsSentWhenSortIsOffForASpectatorOffASlotOrToAServerWithoutTheMod() {
        fillChest();
        act("hover 4");
        // Each cause is undone before the next, so each PASSED has one reason: sort off,
        // spectator, no server receiver, and a mouse position over no slot.
        ClientSorterConfig.get().sortEnabled = false;
        assertEquals(PASSED, act("click 2"));
        ClientSorterConfig.get().sortEnabled = true;
        TestGame.player().spectator = true;
        assertEquals(PASSED, act("click 2"));
        TestGame.player().spectator = false;
        ServerPlayNetworking.unregisterGlobalReceiver(SortActionPayload.TYPE);
        assertEquals(PASSED, act("click 2"));
        // Puts the server receiver back for the last case.
        SorterNetworking.registerCommon();
        act("move 10 10");
        assertEquals(PASSED, act("click 2"));
        // Slot 0 still holds its original 5 dirt, so none of the four clicks sorted.
        assertEquals("5 minecraft:dirt", slot(0));
    }

    @Test
    void blacklistedMenuIsNotSortedButShownLast() {
        // With the chest's menu type blacklisted the sort is refused, yet showlast still names
        // that type.
        act("/brechersorter blacklist add minecraft:generic_9x3");
        fillChest();
        act("hover 4", "click 2");
        assertEquals("5 minecraft:dirt", slot(0));
        assertTrue(act("/brechersorter showlast").contains("minecraft:generic_9x3"));
    }

    @Test
    void receiverDropsStaleOrBadRequestsAndFallsBackToTheServerOrder() {
        fillChest();
        // The three bad requests have a container id that is off by one, a first field of 9, and a
        // second field of 63, one past the last index (62) of the 63-slot chest menu; all are
        // dropped.
        int id = TestGame.player().containerMenu.containerId;
        for (SortActionPayload bad : new SortActionPayload[] {
            new SortActionPayload(0, 4, id + 1, 0), new SortActionPayload(9, 4, id, 0), new SortActionPayload(0, 63, id, 0)}) {
            ClientPlayNetworking.send(bad);
        }
        // Ticks the server so the sent requests are handled before the slot is read.
        Minecraft.getInstance().getSingleplayerServer().tick();
        assertEquals("5 minecraft:dirt", slot(0));
        BrecherSorter.config().sortOrder = SortOrder.ALPHABETICAL;
        // An order id of -1 picks no client order, so the server's ALPHABETICAL applies: sword,
        // dirt, stone.
        ClientPlayNetworking.send(new SortActionPayload(0, 4, id, -1));
        Minecraft.getInstance().getSingleplayerServer().tick();
        assertEquals("1 minecraft:diamond_sword|25 minecraft:dirt|3 minecraft:stone", slot(0) + "|" + slot(1) + "|" + slot(2));
    }
}
