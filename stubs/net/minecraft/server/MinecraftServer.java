// Stand-in for the game's integrated server: one player, the command dispatcher and the task queue of its thread.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;

import java.util.ArrayDeque;
import java.util.Queue;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerPlayer;

/** The singleplayer server; {@link #tick()} runs what {@link #execute} queued. */
public class MinecraftServer {

    public final ServerPlayer player;
    public final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    /** Starts the server: commands are registered, as the game does on start. */
    public MinecraftServer(ServerPlayer player) {
        this.player = player;
        for (CommandRegistrationCallback callback : CommandRegistrationCallback.EVENT) {
            callback.register(commands, null, Commands.CommandSelection.INTEGRATED);
        }
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void tick() {
        while (!tasks.isEmpty()) {
            tasks.poll().run();
        }
    }
}
