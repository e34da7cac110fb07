package net.galvalor.brechersorter.client;

import net.galvalor.brechersorter.sort.Action;

/**
 * The buttons the {@link SorterScreenOverlay} can render at the edge of a
 * container GUI. Each variant maps to an {@link Action} and a tooltip key.
 *
 * <p>Order in the enum is also the top-to-bottom render order.
 */
enum SorterControl {
    /** Cycles the sort order used by sort requests. */
    SORT(Action.SORT, "brecher_sorter.button.sort"),

    /** Deposit everything into the container. */
    DEPOSIT_ALL(Action.DEPOSIT_ALL, "brecher_sorter.button.deposit_all"),
    /** Withdraw everything from the container. */
    WITHDRAW_ALL(Action.WITHDRAW_ALL, "brecher_sorter.button.withdraw_all"),
    /** Deposit only matching items. */
    DEPOSIT_MATCHING(Action.DEPOSIT_MATCHING, "brecher_sorter.button.deposit_matching"),
    /** Withdraw only matching items. */
    WITHDRAW_MATCHING(Action.WITHDRAW_MATCHING, "brecher_sorter.button.withdraw_matching");

    final Action action;
    final String tooltipKey;

    SorterControl(Action action, String tooltipKey) {
        this.action = action;
        this.tooltipKey = tooltipKey;
    }
}
