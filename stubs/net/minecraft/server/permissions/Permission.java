// Stand-in for Minecraft's Permission: what a command source may be asked to hold.
package net.minecraft.server.permissions;

/** A permission. */
public interface Permission {

    /** Held by sources at or above this command level. */
    record HasCommandLevel(PermissionLevel level) implements Permission {
    }
}
