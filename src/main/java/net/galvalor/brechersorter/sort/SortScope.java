package net.galvalor.brechersorter.sort;

import java.util.List;

/** The set of slots a sort operates on, all drawn from one logical group. */
public record SortScope(Kind kind, List<SlotRef> slots) {

    public enum Kind {
        /** Player hotbar, slots 0-8. */
        PLAYER_HOTBAR,
        /** Player main storage, slots 9-35. */
        PLAYER_MAIN,
        /** The full backing container of a non-player inventory. */
        CONTAINER
    }
}
