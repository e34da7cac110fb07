// Stand-in for Minecraft's CommandSourceStack: who runs a command, at what level, and where the replies go.
package net.minecraft.commands;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.permissions.PermissionLevel;

/** The source of a command; replies are chat lines. */
public class CommandSourceStack {

    private final PermissionLevel level;
    private final Consumer<String> chat;

    public CommandSourceStack(PermissionLevel level, Consumer<String> chat) {
        this.level = level;
        this.chat = chat;
    }

    public PermissionLevel permissions() {
        return level;
    }

    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
        chat.accept(message.get().getString());
    }

    public void sendFailure(Component message) {
        chat.accept(message.getString());
    }
}
