package net.galvalor.brechersorter.config;

import java.util.ArrayList;
import java.util.List;

import net.galvalor.brechersorter.sort.SortOrder;

/**
 * The server's in-memory view of the config. Loader-agnostic container only:
 * loading it from disk is done by the loader's platform module, which
 * populates these fields.
 */
public final class SorterConfig {
    /** Blacklisted menu type ids (e.g. {@code minecraft:crafting}). */
    public List<String> containerBlacklist = new ArrayList<>();
    /** Sort order used when a request does not name a valid one. */
    public SortOrder sortOrder = SortOrder.COUNT;
    public boolean debugLogging = false;
}
