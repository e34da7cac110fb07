// Stand-in for Brigadier's CommandDispatcher: runs command text through the registered trees and completes it.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

/** The command trees of one server. Nodes whose requirement fails are invisible. */
public class CommandDispatcher<S> {

    private final ArgumentBuilder<S, ?> root = LiteralArgumentBuilder.literal("");

    /**
     * Returns nothing in this stub; Brigadier's register returns the built command node.
     */
    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    /** Parses {@code input} (without the slash) node by node and runs the last node's command. */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S, ?> node = root;
        int cursor = 0;
        while (cursor < input.length()) {
            if (node != root && input.charAt(cursor++) != ' ') {
                throw new CommandSyntaxException("Expected whitespace to end one argument at position " + cursor);
            }
            ArgumentBuilder<S, ?> next = child(node.getArguments(), input, cursor, arguments, source);
            if (next == null) {
                throw new CommandSyntaxException((node == root ? "Unknown command" : "Incorrect argument for command")
                        + " at position " + cursor + ": " + input.substring(cursor));
            }
            cursor = next.parse(input, cursor, arguments);
            node = next;
        }
        if (node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    /** Completions of the last, unfinished word of {@code input}. */
    public CompletableFuture<Suggestions> getCompletionSuggestions(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S, ?> node = root;
        int cursor = 0;
        for (ArgumentBuilder<S, ?> next; (next = child(node.getArguments(), input, cursor, arguments, source)) != null; ) {
            int end = next.parse(input, cursor, arguments);
            if (end >= input.length() || input.charAt(end) != ' ') {
                break;
            }
            cursor = end + 1;
            node = next;
        }
        SuggestionsBuilder builder = new SuggestionsBuilder(input, cursor);
        CommandContext<S> context = new CommandContext<>(source, arguments);
        for (ArgumentBuilder<S, ?> child : node.getArguments()) {
            if (child.getRequirement().test(source)) {
                child.listSuggestions(context, builder);
            }
        }
        return builder.buildFuture();
    }

    private ArgumentBuilder<S, ?> child(List<ArgumentBuilder<S, ?>> children, String input, int cursor,
            Map<String, Object> arguments, S source) {
        for (ArgumentBuilder<S, ?> child : children) {
            try {
                // Takes the first visible child that parses, in registration order, and never
                // backtracks; Brigadier instead prefers a literal matching the word and otherwise
                // tries every argument child and keeps the best parse.
                if (child.getRequirement().test(source) && child.parse(input, cursor, new HashMap<>(arguments)) >= 0) {
                    return child;
                }
            } catch (CommandSyntaxException e) {
                // not this child
            }
        }
        return null;
    }
}
