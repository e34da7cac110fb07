/*
 * Checks the move rules directly, without the screen: BulkMover.plan over plain cells,
 * MenuPartition's choice of which container in a menu is the external side, and MoveOneService and
 * BulkMoveService on hand-built menus. Those menus add container slots first and the player's 36
 * storage slots after them. Tests that change the player's inventory call TestGame.reset before
 * and after, so later tests still start from an empty inventory.
 */
package net.galvalor.brechersorter.sort;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import net.galvalor.brechersorter.TestGame;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/** The rules the moves rest on: bulk plans, which container a menu action anchors on, one-item moves. */
class MoveRulesTest {

    /**
     * A cell that accepts any key and has a fixed capacity; a null key with count 0 stands for an
     * empty cell.
     */
    private record Cell(String key, int count, int capacity) implements BulkMover.Cell<String> {
        @Override
        public boolean accepts(String k) {
            return true;
        }

        @Override
        public int capacity(String k) {
            return capacity;
        }
    }

    @Test
    void bulkMoverTopsUpFirstHonoursTheMatchingSetAndStopsAtAFullDestination() {
        List<BulkMover.Cell<String>> sources = List.of(new Cell("a", 10, 64), new Cell("b", 5, 64));
        // Source a (10) first tops up destination 1 from 60 to 64 with 4, and its other 6 go to
        // the empty destination 0. Source b is outside the matching set and does not move.
        assertEquals(List.of(new BulkMover.Transfer(0, 1, 4), new BulkMover.Transfer(0, 0, 6)),
                BulkMover.plan(sources, List.of(new Cell(null, 0, 64), new Cell("a", 60, 64)), Set.of("a")));
        // A null matching set lets every kind move, yet the full a stack and the c stack leave no
        // room for a or b, so the plan is empty.
        assertEquals(List.of(), BulkMover.plan(sources, List.of(new Cell("a", 64, 64), new Cell("c", 1, 64)), null));
    }

    /** A menu of the player's inventory and two chests of 2 and 3 slots (menu slots 0-1 and 2-4). */
    private static AbstractContainerMenu menu(ServerPlayer player) {
        Container small = new Container(2);
        Container large = new Container(3);
        return new AbstractContainerMenu(null, 7) {
            {
                for (int i = 0; i < 5; i++) {
                    // Menu slots 0-1 map to indices 0-1 of the small container, and slots 2-4 to
                    // indices 0-2 of the large one.
                    addSlot(new Slot(i < 2 ? small : large, i < 2 ? i : i - 2, 0, 0));
                }
                addStandardInventorySlots(player.getInventory(), 0, 0);
            }
        };
    }

    @Test
    void partitionAnchorsOnTheHoveredContainerElseTheLargest() {
        ServerPlayer player = (ServerPlayer) TestGame.player();
        AbstractContainerMenu menu = menu(player);
        // Hovered slot 1 is in the small chest, so that chest is the external side. Slot 10 is a
        // player slot, so the larger 3-slot chest is chosen. With -1 nothing is hovered, and
        // player storage is still the 36 inventory slots.
        assertEquals(2, MenuPartition.of(menu, player, 1).external().size());
        assertEquals(3, MenuPartition.of(menu, player, 10).external().size());
        assertEquals(36, MenuPartition.of(menu, player, -1).playerStorage().size());
    }

    @Test
    void moveOneLeavesAllWhenNoReceiverHasRoomOrNothingCanBePulled() throws Exception {
        TestGame.reset();
        ServerPlayer player = (ServerPlayer) TestGame.player();
        AbstractContainerMenu menu = menu(player);
        ItemStack stone = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.tryParse("stone")), 64);
        // Full stone stacks everywhere except slots 0-1, so no receiver has room for stone.
        for (int i = 0; i < 36; i++) {
            player.getInventory().setItem(i, stone.copyWithCount(64));
        }
        for (int i = 2; i < 5; i++) {
            menu.getSlot(i).set(stone.copyWithCount(64));
        }
        menu.getSlot(0).set(stone.copyWithCount(5));
        menu.getSlot(1).set(new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.tryParse("diamond")), 1));
        // Neither move happens: the 5 stone have nowhere to go out, and the player's stone-only
        // inventory has no diamond to pull in.
        MoveOneService.move(menu, menu.getSlot(0), player, MoveOneService.Direction.OUT);
        MoveOneService.move(menu, menu.getSlot(1), player, MoveOneService.Direction.IN);
        assertEquals("5 minecraft:stone|1 minecraft:diamond|64 minecraft:stone",
                menu.getSlot(0).getItem() + "|" + menu.getSlot(1).getItem() + "|" + menu.getSlot(2).getItem());
        TestGame.reset();
    }

    @Test
    void movesOutOfACraftingOutputConsumeItsIngredients() throws Exception {
        TestGame.reset();
        ServerPlayer player = (ServerPlayer) TestGame.player();
        Container grid = new Container(1);
        Container output = new Container(1);
        AbstractContainerMenu menu = new AbstractContainerMenu(null, 8) {
            {
                // Taking from this output slot runs onTake, which uses up one ingredient, as a
                // crafting result would.
                addSlot(new Slot(output, 0, 0, 0) {
                    @Override
                    public void onTake(Player p, ItemStack taken) {
                        grid.getItem(0).shrink(1);
                    }
                });
                addStandardInventorySlots(player.getInventory(), 0, 0);
            }
        };
        grid.setItem(0, new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.tryParse("oak_log")), 3));
        ItemStack crafted = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.tryParse("stone")), 4);
        output.setItem(0, crafted.copyWithCount(1));
        // One item goes out by the one-item move and then 4 by withdraw all. onTake runs once per
        // take, so the logs drop from 3 to 1 and inventory index 9 ends with 1+4 stone.
        MoveOneService.move(menu, menu.getSlot(0), player, MoveOneService.Direction.OUT);
        output.setItem(0, crafted.copyWithCount(4));
        BulkMoveService.execute(menu, player, Action.WITHDRAW_ALL, 0);
        assertEquals("1 minecraft:oak_log|5 minecraft:stone", grid.getItem(0) + "|" + player.getInventory().getItem(9));
        TestGame.reset();
    }
}
