package net.galvalor.brechersorter.fabric.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;

import net.fabricmc.loader.api.FabricLoader;
import net.galvalor.brechersorter.BrecherSorter;
import net.galvalor.brechersorter.config.SorterConfig;
import net.galvalor.brechersorter.sort.SortOrder;

/**
 * Reads/writes {@code brecher_sorter.json} in the Fabric config directory using Gson.
 *
 * <p>This is the Fabric platform seam. The loader-agnostic {@link SorterConfig}
 * POJO it populates is published through {@code BrecherSorter.setConfig}.
 */
public final class SorterConfigFabric {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private SorterConfigFabric() {}

    private static Path path() {
        return FabricLoader.getInstance().getConfigDir().resolve("brecher_sorter.json");
    }

    /** Load the config from disk, creating a default file if absent, and publish it. */
    public static void load() {
        final Path p = path();
        SorterConfig loaded;
        try {
            if (Files.exists(p)) {
                loaded = GSON.fromJson(Files.readString(p), SorterConfig.class);
                if (loaded == null) {
                    loaded = new SorterConfig();
                }
                normalize(loaded);
            } else {
                loaded = new SorterConfig();
                save(loaded);
            }
        } catch (Exception e) {
            BrecherSorter.LOGGER.error("Failed to read {} — using defaults", p, e);
            loaded = new SorterConfig();
        }
        BrecherSorter.setConfig(loaded);
        BrecherSorter.LOGGER.info("Config loaded (sortOrder={}, {} container blacklist entries)",
            loaded.sortOrder, loaded.containerBlacklist.size());
    }

    /** Write the given config POJO to disk. */
    public static void save(SorterConfig config) {
        try {
            Files.writeString(path(), GSON.toJson(config));
        } catch (IOException e) {
            BrecherSorter.LOGGER.error("Failed to write config", e);
        }
    }

    /** Persist the currently-live config. */
    public static void save() {
        save(BrecherSorter.config());
    }

    private static void normalize(SorterConfig c) {
        if (c.containerBlacklist == null) c.containerBlacklist = new ArrayList<>();
        if (c.sortOrder == null) c.sortOrder = SortOrder.COUNT;
    }
}
