/*
 * Entry point for one sort request: it resolves the scope from the menu and hovered slot, records
 * the menu's id, stops on a blacklisted container, then asks Allocator for a plan and commits it
 * only when one is returned.
 */
package net.galvalor.brechersorter.sort;

import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.inventory.Slot;
import net.galvalor.brechersorter.BrecherSorter;

/** Resolves the sort scope, skips blacklisted containers and commits the planned allocation. */
public final class SortService {
    /**
     * Static utility; never instantiated.
     */
    private SortService() {
    }

    public static void sort(AbstractContainerMenu menu, Slot hovered, ServerPlayer player, SortOrder order) {
        Optional<SortScope> scope = SortScopeResolver.resolve(menu, hovered, player);
        if (scope.isEmpty()) {
            return;
        }

        Identifier menuId = menuId(menu);
        // Recorded before the blacklist check, so even a skipped container updates the last seen
        // type.
        BrecherSorter.lastContainerType = menuId;
        if (BrecherSorter.isContainerBlacklisted(menuId)) {
            BrecherSorter.debug("Container {} blacklisted; skipping sort", menuId);
            return;
        }

        // An empty plan leaves the menu untouched.
        Allocator.plan(scope.get(), player, order).ifPresent(plan -> SortTransaction.commit(menu, plan));
    }

    public static Identifier menuId(AbstractContainerMenu menu) {
        // The player inventory menu gets a mod-namespaced id instead of a menu registry key.
        if (menu instanceof InventoryMenu) {
            return BrecherSorter.id("player_inventory");
        }

        return BuiltInRegistries.MENU.getKey(menu.getType());
    }
}
