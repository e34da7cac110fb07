package net.galvalor.brechersorter.sort;

import java.util.List;

import net.minecraft.world.item.ItemStack;

/**
 * A planned redistribution of a scope. Each write states the final stack a
 * menu slot should hold.
 */
public record AllocationPlan(List<SlotWrite> writes) {

    /** One target slot and the stack it should end up holding. */
    public record SlotWrite(int menuIndex, ItemStack stack) {
    }
}
