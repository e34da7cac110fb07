// Stand-in for Fabric API's CommandRegistrationCallback: fired by the server at start.
package net.fabricmc.fabric.api.command.v2;

import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;

/** Registers commands on the server's dispatcher. */
public interface CommandRegistrationCallback {

    Event<CommandRegistrationCallback> EVENT = new Event<>();

    /** {@code registryAccess} stands for the game's registry access, which the stand-in server doesn't have (null). */
    void register(CommandDispatcher<CommandSourceStack> dispatcher, Object registryAccess,
            Commands.CommandSelection environment);
}
