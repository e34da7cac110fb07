package net.galvalor.brechersorter;

import net.minecraft.resources.Identifier;
import net.galvalor.brechersorter.config.SorterConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Shared runtime entry point: the mod id, logger and the current server
 * config, plus small helpers built on them.
 *
 * <p>Nothing here references client-only classes.
 */
public final class BrecherSorter {

    public static final String MOD_ID = "brecher_sorter";

    public static final Logger LOGGER = LoggerFactory.getLogger("BrecherSorter");

    private static volatile SorterConfig config = new SorterConfig();

    /** Identifier of the last opened container type. */
    public static volatile Identifier lastContainerType;

    private BrecherSorter() {
    }

    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }

    public static SorterConfig config() {
        return config;
    }

    public static void setConfig(SorterConfig newConfig) {
        BrecherSorter.config = newConfig;
    }

    public static boolean isContainerBlacklisted(Identifier container) {
        return container != null
                && config.containerBlacklist.contains(container.toString());
    }

    public static void debug(String msg, Object... args) {
        if (config.debugLogging) {
            LOGGER.info("[debug] " + msg, args);
        }
    }
}
