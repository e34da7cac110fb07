package net.galvalor.brechersorter.sort;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Pure logic for deposit all, withdraw all, and their item-type filtered
 * variants: lists individual transfers instead of rewriting whole slot layouts.
 *
 * <p>Empty destination slots are consumed in index order, so a compact player
 * inventory deposits into the lowest free slots and a storage fills from its
 * first slot. Each source first tops up destination stacks of the same key,
 * including slots filled earlier in the plan, before any empty slot is consumed.
 */
public final class BulkMover {

    private BulkMover() {
    }

    /**
     * One side of a transfer. Destinations report how much they already hold
     * and how much of a key they accept; sources report their current stack.
     */
    public interface Cell<K> {

        /** The item this cell holds, null when empty. */
        K key();

        /** Current count of the item this cell holds. */
        int count();

        /** Whether the cell accepts items of this key at all. */
        boolean accepts(K key);

        /** Maximum count for this key. */
        int capacity(K key);
    }

    /** Move {@code amount} items out of source slot {@code from} into destination
     *  slot {@code to}. */
    public record Transfer(int from, int to, int amount) {
    }

    /**
     * Plans a bulk transfer. Transfers are listed in source order. Only keys
     * present in {@code matching} move when that set is given, null moves everything.
     */
    public static <K> List<Transfer> plan(List<Cell<K>> sources, List<Cell<K>> destinations, Set<K> matching) {
        int n = destinations.size();
        List<K> destKey = new ArrayList<>(n);
        // Counts are tracked as long so capacity minus count and the running totals cannot
        // overflow int.
        long[] destCount = new long[n];
        for (int j = 0; j < n; j++) {
            // Keys and counts are read once into a working copy. Slots filled earlier in the plan
            // then count as holding that key for later sources.
            destKey.add(destinations.get(j).key());
            destCount[j] = destinations.get(j).count();
        }

        List<Transfer> out = new ArrayList<>();
        for (int i = 0; i < sources.size(); i++) {
            Cell<K> src = sources.get(i);
            K k = src.key();
            // A null key is an empty or untakeable source.
            if (k == null || (matching != null && !matching.contains(k))) {
                continue;
            }
            long remaining = src.count();

            // Top up existing stacks of this key first.
            for (int j = 0; j < n && remaining > 0; j++) {
                if (!k.equals(destKey.get(j)) || !destinations.get(j).accepts(k)) {
                    continue;
                }
                // A stack already over capacity gives negative room and is skipped.
                long room = destinations.get(j).capacity(k) - destCount[j];
                if (room <= 0) {
                    continue;
                }
                long move = Math.min(remaining, room);
                destCount[j] += move;
                remaining -= move;
                // The cast holds because the move never exceeds the source's int count.
                out.add(new Transfer(i, j, (int) move));
            }

            // Then consume empty slots in index order.
            for (int j = 0; j < n && remaining > 0; j++) {
                // A slot claimed by an earlier source already has its key set, so later sources of
                // that key top it up in the first pass.
                if (destKey.get(j) != null || !destinations.get(j).accepts(k)) {
                    continue;
                }
                int cap = destinations.get(j).capacity(k);
                if (cap <= 0) {
                    continue;
                }
                // For example, 100 items with a capacity of 64 fill the first empty slot with 64
                // and the next with 36.
                long move = Math.min(remaining, cap);
                destKey.set(j, k);
                destCount[j] = move;
                remaining -= move;
                out.add(new Transfer(i, j, (int) move));
            }
            // Unmoved remainder stays where it is.
        }
        return out;
    }
}
