/*
 * Moves items between the player's hotbar and main storage and one external container of an open
 * menu, in either direction, optionally limited to item types the destination already holds.
 * MenuPartition picks the two regions from the hovered slot. The slots are wrapped as BulkMover
 * cells, BulkMover plans per-slot transfers from their current contents, and the transfers are
 * then applied to the live slots before a single broadcast.
 */
package net.galvalor.brechersorter.sort;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Deposit all, withdraw all, and their item-type filtered variants. A transfer
 * plan is computed for the menu and then applied to its slots.
 */
public final class BulkMoveService {

    private BulkMoveService() {
    }

    public static void execute(AbstractContainerMenu menu, ServerPlayer player, Action action, int hoveredIndex) {
        if (!menu.getCarried().isEmpty()) {
            return;
        }
        MenuPartition part = MenuPartition.of(menu, player, hoveredIndex);
        if (!part.hasExternal()) {
            return;
        }

        // Only the two deposit actions move player storage into the external region; every other
        // action moves the reverse way.
        boolean deposit = action == Action.DEPOSIT_ALL || action == Action.DEPOSIT_MATCHING;
        boolean matching = action == Action.DEPOSIT_MATCHING || action == Action.WITHDRAW_MATCHING;
        List<SlotRef> from = deposit ? part.playerStorage() : part.external();
        List<SlotRef> to = deposit ? part.external() : part.playerStorage();
        if (from.isEmpty() || to.isEmpty()) {
            return;
        }

        // For the unfiltered actions match stays null, which BulkMover reads as moving every key.
        Set<StackKey> match = null;
        if (matching) {
            // The keys are a whitelist for the move, so only item types the
            // destination already carries are moved.
            match = new HashSet<>();
            for (SlotRef d : to) {
                ItemStack st = d.stack();
                // A destination stack joins the whitelist only if its own slot would accept it
                // again; if no stack qualifies, nothing moves.
                if (!st.isEmpty() && d.mayPut(st)) {
                    match.add(new StackKey(st));
                }
            }
            if (match.isEmpty()) {
                return;
            }
        }

        List<BulkMover.Cell<StackKey>> srcCells = from.stream().map(r -> sourceCell(r, player)).toList();
        List<BulkMover.Cell<StackKey>> dstCells = to.stream().map(BulkMoveService::destCell).toList();

        List<BulkMover.Transfer> plan = BulkMover.plan(srcCells, dstCells, match);
        if (plan.isEmpty()) {
            return;
        }

        // Example: depositing a stack of 40 when the container's first slot holds 60 of the same
        // item with capacity 64 gives two transfers from that source, 4 into the partial stack and
        // then 36 into the first empty slot. The second transfer still finds 36 left because each
        // transfer shrinks the source only by its own amount.
        for (BulkMover.Transfer t : plan) {
            Slot src = from.get(t.from()).slot();
            Slot dst = to.get(t.to()).slot();
            ItemStack s = src.getItem();
            // A transfer whose source no longer holds the planned amount is skipped whole rather
            // than partly applied.
            if (s.isEmpty() || s.getCount() < t.amount()) {
                continue;
            }
            ItemStack d = dst.getItem();
            if (d.isEmpty()) {
                // The copy is taken before the shrink below, because a copy of a stack whose last
                // item has already left would be empty.
                dst.set(s.copyWithCount(t.amount()));
            } else {
                d.grow(t.amount());
                dst.setChanged();
            }
            s.shrink(t.amount());
            if (s.isEmpty()) {
                src.set(ItemStack.EMPTY);
            } else {
                src.setChanged();
            }
            src.onTake(player, dst.getItem().copyWithCount(t.amount()));
        }

        // Slot changes are sent to the client once, after all transfers.
        menu.broadcastChanges();
    }

    private static BulkMover.Cell<StackKey> sourceCell(SlotRef ref, ServerPlayer player) {
        return new BulkMover.Cell<>() {
            @Override
            public StackKey key() {
                ItemStack st = ref.stack();
                // A stack the player may not take reports no key, so BulkMover skips that source
                // entirely.
                return st.isEmpty() || !ref.mayTake(player) ? null : new StackKey(st);
            }

            @Override
            public int count() {
                return ref.stack().getCount();
            }

            // Source cells never receive items, so they refuse every key; BulkMover only reads
            // their key and count.
            @Override
            public boolean accepts(StackKey k) {
                return false;
            }

            @Override
            public int capacity(StackKey k) {
                return 0;
            }
        };
    }

    private static BulkMover.Cell<StackKey> destCell(SlotRef ref) {
        return new BulkMover.Cell<>() {
            @Override
            public StackKey key() {
                ItemStack st = ref.stack();
                return st.isEmpty() ? null : new StackKey(st);
            }

            @Override
            public int count() {
                return ref.stack().getCount();
            }

            @Override
            public boolean accepts(StackKey k) {
                return ref.mayPut(k.proto());
            }

            @Override
            public int capacity(StackKey k) {
                return ref.capacityFor(k.proto());
            }
        };
    }
}
