/*
 * Moves a single item between containers of an open menu: either out of the hovered slot into some
 * other container, or from some other container into the hovered one. Target and source slots are
 * found by scanning the menu's slots in index order and matching same item and components against
 * the key built from the hovered stack. The receiver is grown first, then the source shrinks and
 * its take hook runs, and changes are broadcast once at the end. If any lookup finds no slot,
 * nothing changes.
 */
package net.galvalor.brechersorter.sort;

import java.util.function.Predicate;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Move exactly one item of the stack under the cursor. {@code OUT} pushes one
 * item from the hovered slot into another container of the menu, {@code IN}
 * pulls one matching item from another container into the hovered container.
 */
public final class MoveOneService {

    private MoveOneService() {
    }

    public enum Direction {
        OUT,
        IN
    }

    public static void move(AbstractContainerMenu menu, Slot hovered, Player player, Direction dir) {
        if (hovered == null || hovered.container == null) {
            return;
        }
        Container here = hovered.container;
        ItemStack hv = hovered.getItem();
        if (hv.isEmpty()) {
            return;
        }
        StackKey key = new StackKey(hv);

        // OUT needs the hovered slot to allow pickup, and the receiver may be in any container
        // other than the hovered one, the player inventory included.
        if (dir == Direction.OUT) {
            if (!hovered.mayPickup(player)) {
                return;
            }
            Slot receiver = findReceiver(menu, key, player, c -> c != here);
            if (receiver == null) {
                return;
            }
            putOne(receiver, key);
            takeOne(hovered, player);
        } else {
            // IN takes from the first matching, takeable slot outside the hovered container, and
            // only when a receiver inside the hovered container also exists.
            Slot provider = findProvider(menu, key, player, c -> c != here);
            if (provider == null) {
                return;
            }
            Slot receiver = pickInReceiver(menu, hovered, key, player);
            if (receiver == null) {
                return;
            }
            putOne(receiver, key);
            takeOne(provider, player);
        }
        menu.broadcastChanges();
    }

    /**
     * The hovered slot itself is preferred while it has room; otherwise every slot of the hovered
     * container is tried through findReceiver.
     */
    private static Slot pickInReceiver(AbstractContainerMenu menu, Slot hovered, StackKey key, Player player) {
        ItemStack hv = hovered.getItem();
        if (!hv.isEmpty() && hv.getCount() < hovered.getMaxStackSize(hv) && mayPut(hovered, key)) {
            return hovered;
        }
        Container here = hovered.container;
        return findReceiver(menu, key, player, c -> c == here);
    }

    /**
     * A partial stack of the same item wins over an empty slot, even one earlier in the menu. With
     * slot 0 empty, slot 1 full at 64 and slot 2 holding 10 of the item, slot 2 is returned. Only
     * the first accepting empty slot is kept as the fallback.
     */
    private static Slot findReceiver(AbstractContainerMenu menu, StackKey key, Player player, Predicate<Container> where) {
        Slot emptyFallback = null;
        for (Slot s : menu.slots) {
            if (s.container == null || !where.test(s.container)) {
                continue;
            }
            ItemStack st = s.getItem();
            if (!st.isEmpty()) {
                if (ItemStack.isSameItemSameComponents(st, key.proto())
                        && st.getCount() < s.getMaxStackSize(st)
                        && mayPut(s, key)) {
                    return s;
                }
            } else if (emptyFallback == null && mayPut(s, key)) {
                emptyFallback = s;
            }
        }
        return emptyFallback;
    }

    private static Slot findProvider(AbstractContainerMenu menu, StackKey key, Player player, Predicate<Container> where) {
        for (Slot s : menu.slots) {
            if (s.container == null || !where.test(s.container)) {
                continue;
            }
            ItemStack st = s.getItem();
            if (!st.isEmpty() && s.mayPickup(player)
                    && ItemStack.isSameItemSameComponents(st, key.proto())) {
                return s;
            }
        }
        return null;
    }

    /**
     * Both the slot and its backing container must accept the key's prototype, the same rule
     * SlotRef.mayPut applies.
     */
    private static boolean mayPut(Slot slot, StackKey key) {
        ItemStack proto = key.proto();
        return slot.mayPlace(proto) && slot.container.canPlaceItem(slot.getContainerSlot(), proto);
    }

    private static void putOne(Slot slot, StackKey key) {
        ItemStack st = slot.getItem();
        if (st.isEmpty()) {
            slot.set(key.make(1));
        } else {
            st.grow(1);
            slot.set(st);
        }
        slot.setChanged();
    }

    private static void takeOne(Slot slot, Player player) {
        ItemStack st = slot.getItem();
        // The one-item copy is made before the shrink, so it keeps the item even when the last one
        // leaves the slot; it is then passed to onTake.
        ItemStack taken = st.copyWithCount(1);
        st.shrink(1);
        slot.set(st.isEmpty() ? ItemStack.EMPTY : st);
        slot.setChanged();
        slot.onTake(player, taken);
    }
}
