package net.galvalor.brechersorter.sort;

/** Every inventory action a key or button can request. */
public enum Action {
    /** Sort the hovered inventory's contents. */
    SORT(0),
    /** Move a single item into the hovered container. */
    MOVE_ONE_IN(1),
    /** Move a single item out of the hovered container. */
    MOVE_ONE_OUT(2),
    /** Deposit every item from the player inventory into the external container. */
    DEPOSIT_ALL(3),
    /** Take every item of the external container to the player inventory. */
    WITHDRAW_ALL(4),
    /** Deposit player items only of item types the external container
     *  already holds. */
    DEPOSIT_MATCHING(5),
    /** Withdraw items only of item types the player inventory already holds. */
    WITHDRAW_MATCHING(6);

    private static final Action[] VALUES = values();

    private final int id;

    Action(int id) {
        this.id = id;
    }

    public int id() {
        return id;
    }

    public static Action fromId(int id) {
        for (Action a : VALUES) {
            if (a.id == id) {
                return a;
            }
        }
        return null;
    }

    /** Whether this action moves items in bulk between the player inventory
     *  and an external container. */
    public boolean isBulk() {
        return this == DEPOSIT_ALL || this == WITHDRAW_ALL
                || this == DEPOSIT_MATCHING || this == WITHDRAW_MATCHING;
    }
}
