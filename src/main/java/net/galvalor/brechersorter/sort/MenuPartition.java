package net.galvalor.brechersorter.sort;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

/**
 * Splits a menu into the regions one inventory action can move between: the
 * player's storage and the external container the action anchors on.
 */
public record MenuPartition(List<SlotRef> playerStorage, List<SlotRef> external) {

    /** Highest inventory slot index counted as player storage: hotbar and
     *  main inventory, never armor or offhand. */
    private static final int PLAYER_STORAGE_MAX = 35;

    public boolean hasExternal() {
        return !external.isEmpty();
    }

    /**
     * Partitions every slot of the menu: player storage by inventory slot index,
     * all other containers grouped by backing container. The external region is
     * the hovered container's group, or else the largest group.
     */
    public static MenuPartition of(AbstractContainerMenu menu, ServerPlayer player, int hoveredIndex) {
        Inventory inv = player.getInventory();
        List<SlotRef> playerStorage = new ArrayList<>();
        Map<Container, List<SlotRef>> externalGroups = new LinkedHashMap<>();
        Container hoveredContainer = null;

        // An out-of-range index, such as a negative one, means nothing is hovered.
        if (hoveredIndex >= 0 && hoveredIndex < menu.slots.size()) {
            hoveredContainer = menu.getSlot(hoveredIndex).container;
        }

        for (Slot s : menu.slots) {
            if (s.container == null) {
                continue;
            }
            // Player slots are matched by identity with the player's inventory. Armor and offhand
            // slots are dropped here and never become external.
            if (s.container == inv) {
                int cs = s.getContainerSlot();
                if (cs >= 0 && cs <= PLAYER_STORAGE_MAX) {
                    playerStorage.add(new SlotRef(s.index, s));
                }
                continue;
            }
            // Containers of size zero are never grouped.
            if (s.container.getContainerSize() > 0) {
                externalGroups.computeIfAbsent(s.container, k -> new ArrayList<>())
                        .add(new SlotRef(s.index, s));
            }
        }

        // Anchor on the hovered container. The largest is only the fallback
        // when nothing external is hovered.
        List<SlotRef> external;
        // Hovering a player slot, or a container with no group, falls back to the largest group.
        if (hoveredContainer != null && hoveredContainer != inv
                && externalGroups.containsKey(hoveredContainer)) {
            external = externalGroups.get(hoveredContainer);
        } else {
            // On equal sizes the first group in menu order wins. With no groups the external
            // region is empty and hasExternal is false.
            external = externalGroups.values().stream()
                    .max(Comparator.comparingInt(List::size))
                    .orElse(List.of());
        }

        return new MenuPartition(playerStorage, external);
    }
}
