package net.galvalor.brechersorter.sort;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Pure allocation logic: packs item counts into target slots in first-fit order, filling
 * the first slot before overflowing into the next. No Minecraft types.
 */
public final class GreedyAllocator {

    private GreedyAllocator() {
    }

    /** A target slot: which keys it takes and how many. */
    public interface Cell<K> {

        /** Whether this slot may hold items of this key. */
        boolean accepts(K key);

        /** Maximum item count for this key. */
        int capacity(K key);
    }

    /** One allocation decision. A null key means the slot stays empty. */
    public record Write<K>(int index, K key, int amount) {
    }

    /**
     * Fills {@code cells} in order using first-fit, consuming {@code orderedCounts} in
     * their given order. Returns one write per cell, or empty when any item count is
     * left unplaced (infeasible).
     */
    public static <K> Optional<List<Write<K>>> fill(List<Cell<K>> cells, LinkedHashMap<K, Long> orderedCounts) {
        Map<K, Long> remaining = new LinkedHashMap<>(orderedCounts);
        List<Write<K>> writes = new ArrayList<>(cells.size());

        for (int i = 0; i < cells.size(); i++) {
            Cell<K> cell = cells.get(i);
            Write<K> chosen = new Write<>(i, null, 0);
            for (K key : orderedCounts.keySet()) {
                long rem = remaining.get(key);
                if (rem <= 0 || !cell.accepts(key)) {
                    continue;
                }
                int cap = cell.capacity(key);
                if (cap <= 0) {
                    continue;
                }
                int amount = (int) Math.min(rem, cap);
                chosen = new Write<>(i, key, amount);
                remaining.put(key, rem - amount);
                break;
            }
            writes.add(chosen);
        }

        for (Long left : remaining.values()) {
            if (left > 0) {
                return Optional.empty();
            }
        }
        return Optional.of(writes);
    }
}
