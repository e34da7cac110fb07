/*
 * Checks item moves in the running game on a 9x3 chest, whose menu slots 0-26 are the chest and 27
 * onward the player's inventory. The mouse wheel over a slot moves a single item between the chest
 * and the inventory. The buttons beside the chest move whole stacks, either all of them or only
 * kinds the other side already holds.
 */
package net.galvalor.brechersorter;

import static net.galvalor.brechersorter.TestGame.act;
import static net.galvalor.brechersorter.TestGame.slot;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.galvalor.brechersorter.client.ClientSorterConfig;
import net.minecraft.world.item.ItemStack;

/** The wheel moves one item, the buttons beside the chest move stacks. */
class MoveJobTest {

    @BeforeEach
    void reset() throws Exception {
        TestGame.reset();
    }

    @Test
    void wheelOverASlotPullsOneInAndPushesOneOut() {
        act("open chest", "put 0 stone 10", "put 30 stone 5", "hover 0");
        // Wheel moves are off by default, so the scroll goes to the screen until wheelMoveEnabled
        // is set.
        assertEquals("passed on to the screen\n", act("scroll 1"));
        ClientSorterConfig.get().wheelMoveEnabled = true;
        act("scroll 1");
        // Scrolling up over chest slot 0 pulls one stone in from slot 30 (10 to 11, 5 to 4); two
        // scrolls down push two out again (11 to 9, 4 to 6).
        assertEquals("11 minecraft:stone|4 minecraft:stone", slot(0) + "|" + slot(30));
        act("scroll -1", "scroll -1");
        assertEquals("9 minecraft:stone|6 minecraft:stone", slot(0) + "|" + slot(30));
    }

    @Test
    void buttonsDepositAndWithdrawAllOrMatching() {
        // Button y: SORT 45, deposit all 65, withdraw all 83, deposit matching 101, withdraw matching 119.
        act("open chest", "put 3 egg 14", "put 54 dirt 64", "put 55 egg 4", "put 56 stone 2", "move 110 65", "click");
        // Eggs stack to 16: two of the 4 eggs top up slot 3 from 14 to 16, and the other 2 go to
        // slot 1 after the dirt fills slot 0.
        assertEquals("16 minecraft:egg|64 minecraft:dirt|2 minecraft:egg|2 minecraft:stone|0 null",
                slot(3) + "|" + slot(0) + "|" + slot(1) + "|" + slot(2) + "|" + slot(54));
        // Withdraw all empties the chest into the player's slots from 27 on.
        act("move 110 83", "click");
        assertEquals("64 minecraft:dirt|16 minecraft:egg|2 minecraft:egg|0 null",
                slot(27) + "|" + slot(28) + "|" + slot(30) + "|" + slot(3));
        // Withdraw matching takes only kinds the player holds: the 3 eggs join slot 30 (2 to 5),
        // while the oak log stays in chest slot 1.
        act("put 0 egg 3", "put 1 oak_log 5", "move 110 119", "click");
        assertEquals("0 null|5 minecraft:oak_log|5 minecraft:egg", slot(0) + "|" + slot(1) + "|" + slot(30));
        // Deposit matching moves only kinds the chest holds: the 2 logs join the chest's 5, while
        // the diamond stays in slot 34.
        act("put 33 oak_log 2", "put 34 diamond 1", "move 110 101", "click");
        assertEquals("7 minecraft:oak_log|0 null|1 minecraft:diamond", slot(1) + "|" + slot(33) + "|" + slot(34));
        // Nothing moves while a stack is carried on the cursor.
        TestGame.player().containerMenu.setCarried(TestGame.player().containerMenu.getSlot(34).getItem().copyWithCount(1));
        act("move 110 65", "click");
        assertEquals("1 minecraft:diamond", slot(34));
        TestGame.player().containerMenu.setCarried(ItemStack.EMPTY);
    }
}
