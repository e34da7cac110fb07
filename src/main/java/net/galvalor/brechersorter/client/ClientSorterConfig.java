package net.galvalor.brechersorter.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.galvalor.brechersorter.BrecherSorter;
import net.galvalor.brechersorter.sort.SortOrder;

/**
 * Per-client UI preferences: which sort triggers are enabled, which sort
 * order is applied, and whether the on-screen controls are shown.
 *
 * <p>Separate from {@link net.galvalor.brechersorter.config.SorterConfig}.
 * Persisted as {@code config/brecher_sorter_client.json}.
 */
public final class ClientSorterConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private static ClientSorterConfig INSTANCE = new ClientSorterConfig();

    /** Master switch for all client-initiated sort input. */
    public boolean sortEnabled = true;
    /** Wheel-scroll single-item move. Off by default. */
    public boolean wheelMoveEnabled = false;
    /** Show the in-screen button strip. */
    public boolean showGuiControls = true;
    /** Show the bulk buttons (deposit/withdraw/matching) when the screen has a non-player container. */
    public boolean showBulkControls = true;
    /** Show the sort-order button. */
    public boolean showSortControl = true;
    /** Which edge of the container the button strip sits on: {@code LEFT} or {@code RIGHT}. */
    public String anchor = "LEFT";
    /** The sort order sent with sort requests; cycled by the GUI button. */
    public SortOrder sortOrder = SortOrder.COUNT;

    private static Path path() {
        return FabricLoader.getInstance().getConfigDir().resolve("brecher_sorter_client.json");
    }

    public static ClientSorterConfig get() {
        return INSTANCE;
    }

    /** The current sort order, falling back to {@link SortOrder#COUNT} if unset. */
    public SortOrder currentOrder() {
        return sortOrder == null ? SortOrder.COUNT : sortOrder;
    }

    /** Whether the button strip should be anchored to the container's right edge. */
    public boolean anchorRight() {
        return "RIGHT".equalsIgnoreCase(anchor);
    }

    /** Advances {@link #sortOrder} to the next order and persists. */
    public void cycleOrder() {
        sortOrder = currentOrder().next();
        save();
    }

    public static void load() {
        Path p = path();
        try {
            if (Files.exists(p)) {
                ClientSorterConfig loaded =
                        GSON.fromJson(Files.readString(p), ClientSorterConfig.class);
                INSTANCE = loaded != null ? loaded : new ClientSorterConfig();
                if (INSTANCE.sortOrder == null) INSTANCE.sortOrder = SortOrder.COUNT;
                if (INSTANCE.anchor == null) INSTANCE.anchor = "LEFT";
            } else {
                INSTANCE = new ClientSorterConfig();
                save();
            }
        } catch (Exception e) {
            BrecherSorter.LOGGER.error("Failed to read client config — using defaults", e);
            INSTANCE = new ClientSorterConfig();
        }
    }

    public static void save() {
        try {
            Files.writeString(path(), GSON.toJson(INSTANCE));
        } catch (Exception e) {
            BrecherSorter.LOGGER.error("Failed to write client config", e);
        }
    }
}
