// Stand-in for Brigadier's StringArgumentType: word() reads to the next space, string() also takes "quoted text".
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** A string argument. */
public final class StringArgumentType {

    private final boolean quotable;

    private StringArgumentType(boolean quotable) {
        this.quotable = quotable;
    }

    public static StringArgumentType word() {
        return new StringArgumentType(false);
    }

    public static StringArgumentType string() {
        return new StringArgumentType(true);
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }

    public String parse(StringReader reader) throws CommandSyntaxException {
        String value = quotable ? reader.readString() : reader.readUnquotedString();
        if (value.isEmpty()) {
            throw new CommandSyntaxException("Expected string");
        }
        return value;
    }
}
