// Stand-in for Minecraft's PermissionLevel; here a source's level also answers which permissions it holds.
package net.minecraft.server.permissions;

/** Command permission levels 0-4. */
public enum PermissionLevel {
    ALL, MODERATORS, GAMEMASTERS, ADMINS, OWNERS;

    public static PermissionLevel byId(int id) {
        return values()[Math.max(0, Math.min(id, 4))];
    }

    public boolean hasPermission(Permission permission) {
        return permission instanceof Permission.HasCommandLevel level && compareTo(level.level()) >= 0;
    }
}
