// Stand-in for Brigadier's StringArgumentType: word() reads an unquoted string, string() also "quoted text",
// greedyString() the rest of the command.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** A string argument. */
public final class StringArgumentType {

    private final boolean quotable;
    private final boolean greedy;

    private StringArgumentType(boolean quotable, boolean greedy) {
        this.quotable = quotable;
        this.greedy = greedy;
    }

    public static StringArgumentType word() {
        return new StringArgumentType(false, false);
    }

    public static StringArgumentType string() {
        return new StringArgumentType(true, false);
    }

    public static StringArgumentType greedyString() {
        return new StringArgumentType(false, true);
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }

    public String parse(StringReader reader) throws CommandSyntaxException {
        String value = greedy ? reader.readRemaining() : quotable ? reader.readString() : reader.readUnquotedString();
        // This stub throws on an empty value, while Brigadier's own parse returns the empty string
        // without this check.
        if (value.isEmpty()) {
            throw new CommandSyntaxException("Expected string");
        }
        return value;
    }
}
