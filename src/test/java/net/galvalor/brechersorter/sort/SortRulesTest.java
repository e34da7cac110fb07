/*
 * Checks the pieces a sort is built from, outside the screen: GreedyAllocator.fill, which lays
 * counted keys into cells in order; Allocator.plan on a real container that has a slot whose stack
 * may not be picked up; and the three SortOrder orders and their cycle. Items come from the
 * registry and the player from TestGame, so the running game is needed.
 */
package net.galvalor.brechersorter.sort;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import net.galvalor.brechersorter.TestGame;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** The rules a sort rests on: first-fit allocation, fixed slots, and the three orders. */
class SortRulesTest {

    private static ItemStack stack(String item, int count) {
        return new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.tryParse(item)), count);
    }

    /**
     * A cell that takes any key, up to the given capacity per stack.
     */
    private static GreedyAllocator.Cell<String> cell(int capacity) {
        return new GreedyAllocator.Cell<>() {
            @Override
            public boolean accepts(String key) {
                return true;
            }

            @Override
            public int capacity(String key) {
                return capacity;
            }
        };
    }

    @Test
    void greedyAllocatorFillsFirstFitAndRefusesWhatDoesNotFit() {
        // Putting b after the one-entry map keeps a first; the map's order decides the fill order.
        LinkedHashMap<String, Long> counts = new LinkedHashMap<>(Map.of("a", 70L));
        counts.put("b", 3L);
        // The 70 a fill cell 0 to 64 and put 6 in cell 1, and b's 3 go to cell 2. The unused cell
        // 3 gets a write of null and 0, which clears it.
        assertEquals(List.of(new GreedyAllocator.Write<>(0, "a", 64), new GreedyAllocator.Write<>(1, "a", 6),
                        new GreedyAllocator.Write<>(2, "b", 3), new GreedyAllocator.Write<>(3, null, 0)),
                GreedyAllocator.fill(List.of(cell(64), cell(64), cell(64), cell(64)), counts).orElseThrow());
        // a needs two cells and b a third, but there are only two, so fill returns empty instead
        // of a partial layout.
        assertTrue(GreedyAllocator.fill(List.of(cell(64), cell(64)), counts).isEmpty());
    }

    @Test
    void allocatorKeepsFixedSlotsAndNeedsTwoFreeSlots() {
        Container container = new Container(3);
        List<SlotRef> refs = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Slot 0 refuses pickup, so its stone keeps its place and gets no write.
            Slot slot = i > 0 ? new Slot(container, i, 0, 0) : new Slot(container, i, 0, 0) {
                @Override
                public boolean mayPickup(Player player) {
                    return false;
                }
            };
            refs.add(new SlotRef(i, slot));
        }
        container.setItem(0, stack("stone", 1));
        container.setItem(1, stack("dirt", 1));
        container.setItem(2, stack("dirt", 2));
        AllocationPlan plan = Allocator.plan(new SortScope(SortScope.Kind.CONTAINER, refs), TestGame.player(),
                SortOrder.COUNT).orElseThrow();
        // COUNT merges the dirt 1+2 into slot 1 and clears slot 2.
        assertEquals("[1:3 minecraft:dirt, 2:0 null]", plan.writes().stream()
                .map(w -> w.menuIndex() + ":" + w.stack()).toList().toString());
        // Without slot 2 only one slot may be rearranged, and plan returns empty.
        assertTrue(Allocator.plan(new SortScope(SortScope.Kind.CONTAINER, refs.subList(0, 2)), TestGame.player(),
                SortOrder.COUNT).isEmpty());
    }

    @Test
    void ordersByCountNameOrModAndCycles() {
        // An item in a second namespace, so MOD order has two namespaces to compare.
        Item apple = BuiltInRegistries.ITEM.register(Identifier.fromNamespaceAndPath("othermod", "apple"), new Item(64));
        Map<StackKey, Long> counts = new LinkedHashMap<>();
        counts.put(new StackKey(new ItemStack(apple, 1)), 5L);
        counts.put(new StackKey(stack("stone", 1)), 9L);
        counts.put(new StackKey(stack("dirt", 1)), 2L);
        counts.put(new StackKey(stack("cobblestone", 1)), 9L);
        // COUNT puts larger totals first, and cobblestone comes before stone in their tie at 9.
        // ALPHABETICAL puts othermod:apple first although its namespace sorts last. MOD keeps
        // minecraft ahead of othermod.
        assertEquals("[minecraft:cobblestone, minecraft:stone, othermod:apple, minecraft:dirt]", ids(SortOrder.COUNT, counts));
        assertEquals("[othermod:apple, minecraft:cobblestone, minecraft:dirt, minecraft:stone]",
                ids(SortOrder.ALPHABETICAL, counts));
        assertEquals("[minecraft:cobblestone, minecraft:dirt, minecraft:stone, othermod:apple]", ids(SortOrder.MOD, counts));
        // next steps COUNT to ALPHABETICAL and wraps MOD to COUNT; fromId gives MOD for 2 and null
        // for 3.
        assertEquals(SortOrder.COUNT, SortOrder.MOD.next());
        assertEquals(SortOrder.ALPHABETICAL, SortOrder.COUNT.next());
        assertEquals(SortOrder.MOD, SortOrder.fromId(2));
        assertNull(SortOrder.fromId(3));
    }

    private static String ids(SortOrder order, Map<StackKey, Long> counts) {
        return order.order(counts).stream().map(StackKey::registryId).toList().toString();
    }
}
