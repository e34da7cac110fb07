package net.galvalor.brechersorter.sort;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.Identifier;

/** Allocation policy applied to the free items during a sort. */
public enum SortOrder {
    /** Most frequent items first. */
    COUNT(0),
    /** Alphabetical by item id, ignoring namespace. */
    ALPHABETICAL(1),
    /** Grouped by mod (namespace), then alphabetical. */
    MOD(2);

    private static final SortOrder[] CYCLE = values();

    private final int id;

    SortOrder(int id) {
        this.id = id;
    }

    public int id() {
        return id;
    }

    public static SortOrder fromId(int id) {
        for (SortOrder o : CYCLE) {
            if (o.id == id) {
                return o;
            }
        }
        return null;
    }

    /** Cycles to the next policy, wrapping after the last one. */
    public SortOrder next() {
        return CYCLE[(ordinal() + 1) % CYCLE.length];
    }

    /** Orders item groups so earlier entries fill earlier slots. */
    public List<StackKey> order(Map<StackKey, Long> counts) {
        List<StackKey> keys = new ArrayList<>(counts.keySet());
        keys.sort(comparator(counts));
        return keys;
    }

    private Comparator<StackKey> comparator(Map<StackKey, Long> counts) {
        Comparator<StackKey> byCountDesc = Comparator.comparingLong((StackKey k) -> counts.getOrDefault(k, 0L)).reversed();
        Comparator<StackKey> byPath = Comparator.comparing(k -> path(k));
        Comparator<StackKey> byNamespace = Comparator.comparing(k -> namespace(k));
        return switch (this) {
            case COUNT -> byCountDesc.thenComparing(byNamespace).thenComparing(byPath);
            case ALPHABETICAL -> byPath.thenComparing(byNamespace).thenComparing(byCountDesc);
            case MOD -> byNamespace.thenComparing(byPath).thenComparing(byCountDesc);
        };
    }

    private static String namespace(StackKey key) {
        Identifier id = key.registryId();
        return id == null ? "" : id.getNamespace();
    }

    private static String path(StackKey key) {
        Identifier id = key.registryId();
        return id == null ? "" : id.getPath();
    }
}
