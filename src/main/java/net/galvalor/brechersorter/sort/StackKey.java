package net.galvalor.brechersorter.sort;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

/**
 * Identity for stacking = item identity **and** components, and nothing else. Count is not
 * part of the key. Keyed via {@link ItemStack#hashItemAndComponents(ItemStack)} /
 * {@link ItemStack#isSameItemSameComponents(ItemStack, ItemStack)}.
 */
public final class StackKey {
    private final ItemStack proto;

    public StackKey(ItemStack stack) {
        this.proto = stack.copyWithCount(1);
    }

    public ItemStack proto() {
        return this.proto;
    }

    /** A key-matching stack with the requested count. */
    public ItemStack make(int count) {
        return this.proto.copyWithCount(count);
    }

    /** Registry id of the keyed item. */
    public Identifier registryId() {
        return BuiltInRegistries.ITEM.getKey(this.proto.getItem());
    }

    @Override
    public int hashCode() {
        return ItemStack.hashItemAndComponents(this.proto);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StackKey other
                && this.proto.getItem() == other.proto.getItem()
                && ItemStack.isSameItemSameComponents(this.proto, other.proto);
    }

    @Override
    public String toString() {
        return "StackKey[" + registryId() + "]";
    }
}
