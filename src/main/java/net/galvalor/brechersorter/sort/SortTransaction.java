package net.galvalor.brechersorter.sort;

import net.minecraft.world.inventory.AbstractContainerMenu;

/** Commits a planned sort by replacing exactly the impacted slots ({@code Slot.set} -> sync). */
public final class SortTransaction {
    private SortTransaction() {
    }

    public static void commit(AbstractContainerMenu menu, AllocationPlan plan) {
        for (AllocationPlan.SlotWrite write : plan.writes()) {
            menu.getSlot(write.menuIndex()).set(write.stack());
        }
        menu.broadcastChanges();
    }
}
