package net.galvalor.brechersorter.sort;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Computes the ideal in-place distribution of a scope: same multiset of items,
 * packed into maximal stacks in an order determined by {@link SortOrder}.
 */
public final class Allocator {

    private Allocator() {
    }

    /**
     * Plans a redistribution. Returns empty when fewer than two free slots
     * remain, when there is nothing to sort, or when the items do not fit.
     */
    public static Optional<AllocationPlan> plan(SortScope scope, Player player, SortOrder order) {
        // Slots whose stack may not be taken out or put back stay untouched.
        List<SlotRef> free = new ArrayList<>();
        for (SlotRef ref : scope.slots()) {
            ItemStack contents = ref.stack();
            // An empty slot never counts as fixed, so slots that refuse taking still receive items
            // when empty.
            boolean fixed = !contents.isEmpty() && (!ref.mayTake(player) || !ref.mayPut(contents));
            if (!fixed) {
                free.add(ref);
            }
        }

        // With at most one free slot there is nothing to rearrange.
        if (free.size() < 2) {
            return Optional.empty();
        }

        // Long counts keep the sum of many stacks of one key from overflowing int.
        Map<StackKey, Long> counts = new LinkedHashMap<>();
        for (SlotRef ref : free) {
            ItemStack contents = ref.stack();
            if (!contents.isEmpty()) {
                counts.merge(new StackKey(contents), (long) contents.getCount(), Long::sum);
            }
        }
        if (counts.isEmpty()) {
            return Optional.empty();
        }

        // The insertion order of this map is how the sort order reaches the fill.
        LinkedHashMap<StackKey, Long> orderedCounts = new LinkedHashMap<>();
        for (StackKey key : order.order(counts)) {
            orderedCounts.put(key, counts.get(key));
        }

        List<GreedyAllocator.Cell<StackKey>> cells = new ArrayList<>(free.size());
        for (SlotRef ref : free) {
            cells.add(new GreedyAllocator.Cell<>() {
                @Override
                public boolean accepts(StackKey key) {
                    return ref.mayPut(key.proto());
                }

                @Override
                public int capacity(StackKey key) {
                    return ref.capacityFor(key.proto());
                }
            });
        }

        return GreedyAllocator.fill(cells, orderedCounts).map(allocation -> {
            List<AllocationPlan.SlotWrite> writes = new ArrayList<>(allocation.size());
            for (GreedyAllocator.Write<StackKey> w : allocation) {
                // The write index points into the free list, not the menu, so it is translated
                // here.
                int menuIndex = free.get(w.index()).menuIndex();
                // A null key or zero amount means the slot must end empty, which clears whatever
                // it held.
                ItemStack stack = (w.key() != null && w.amount() > 0)
                        ? w.key().make(w.amount())
                        : ItemStack.EMPTY;
                writes.add(new AllocationPlan.SlotWrite(menuIndex, stack));
            }
            return new AllocationPlan(writes);
        });
    }
}
