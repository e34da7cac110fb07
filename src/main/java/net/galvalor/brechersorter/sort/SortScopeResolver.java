/*
 * Maps the slot under the cursor to a SortScope. resolve picks a kind and a slot filter from the
 * hovered slot's container and index, then collect gathers every matching menu slot. A scope is
 * returned only when at least two slots match.
 */
package net.galvalor.brechersorter.sort;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

/**
 * Resolves which slots a sort operates on from the slot under the cursor:
 * player hotbar, player main inventory, or the full backing container.
 */
public final class SortScopeResolver {

    /**
     * Inclusive container-slot bounds in the player Inventory; indices above 35 (armor, offhand)
     * fall outside both ranges.
     */
    private static final int HOTBAR_MAX = 8;
    private static final int MAIN_MIN = 9;
    private static final int MAIN_MAX = 35;

    private SortScopeResolver() {
    }

    public static Optional<SortScope> resolve(AbstractContainerMenu menu, Slot hovered, ServerPlayer player) {
        if (hovered == null || hovered.container == null) {
            return Optional.empty();
        }
        Inventory inv = player.getInventory();

        // Identity check: player slots in a menu share the player's Inventory instance.
        if (hovered.container == inv) {
            int cs = hovered.getContainerSlot();
            SortScope.Kind kind;
            int lo;
            int hi;
            // Example: container slot 4 gives hotbar 0..8, and slot 20 gives main 9..35.
            if (cs >= 0 && cs <= HOTBAR_MAX) {
                kind = SortScope.Kind.PLAYER_HOTBAR;
                lo = 0;
                hi = HOTBAR_MAX;
            } else if (cs >= MAIN_MIN && cs <= MAIN_MAX) {
                kind = SortScope.Kind.PLAYER_MAIN;
                lo = MAIN_MIN;
                hi = MAIN_MAX;
            } else {
                // Armor and offhand are not sorted.
                return Optional.empty();
            }
            // Selects every menu slot in the chosen range, not only the hovered one; lo and hi are
            // assigned once, so the lambda can capture them.
            return collect(menu, kind, s -> s.container == inv
                    && s.getContainerSlot() >= lo && s.getContainerSlot() <= hi);
        }

        // Non-player inventory: scope the full backing container. Containers
        // without storage are never sortable.
        Container backing = hovered.container;
        if (backing.getContainerSize() <= 0) {
            return Optional.empty();
        }
        return collect(menu, SortScope.Kind.CONTAINER, s -> s.container == backing);
    }

    private static Optional<SortScope> collect(AbstractContainerMenu menu, SortScope.Kind kind, SlotPredicate pred) {
        List<SlotRef> slots = new ArrayList<>();
        for (Slot s : menu.slots) {
            if (pred.test(s)) {
                // Keeps the menu-wide index alongside the slot, in menu.slots order.
                slots.add(new SlotRef(s.index, s));
            }
        }
        // Fewer than two slots leaves nothing to reorder.
        if (slots.size() < 2) {
            return Optional.empty();
        }
        return Optional.of(new SortScope(kind, slots));
    }

    /**
     * Lambda target for the slot filters passed to collect.
     */
    private interface SlotPredicate {
        boolean test(Slot slot);
    }
}
