// Stand-in for Brigadier's StringReader: reads a command's arguments from a cursor.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** A cursor over the command text. */
public class StringReader {

    private final String string;
    private int cursor;

    public StringReader(String string, int cursor) {
        this.string = string;
        this.cursor = cursor;
    }

    public int getCursor() {
        return cursor;
    }

    /** Letters, digits and {@code _ - . +}: an unquoted string stops at any other character, such as {@code :}. */
    public String readUnquotedString() {
        int start = cursor;
        // Any Unicode letter or digit passes here; Brigadier accepts only ASCII ones.
        while (cursor < string.length() && (Character.isLetterOrDigit(string.charAt(cursor))
                || "_-.+".indexOf(string.charAt(cursor)) >= 0)) {
            cursor++;
        }
        return string.substring(start, cursor);
    }

    /** The rest of the text. */
    public String readRemaining() {
        String rest = string.substring(cursor);
        cursor = string.length();
        return rest;
    }

    /** A {@code "quoted"} string ({@code \} escapes the next character) or else an unquoted one. */
    public String readString() throws CommandSyntaxException {
        if (cursor >= string.length() || string.charAt(cursor) != '"') {
            return readUnquotedString();
        }
        StringBuilder out = new StringBuilder();
        for (cursor++; cursor < string.length(); cursor++) {
            char c = string.charAt(cursor);
            if (c == '"') {
                cursor++;
                return out.toString();
            }
            out.append(c == '\\' && cursor + 1 < string.length() ? string.charAt(++cursor) : c);
        }
        throw new CommandSyntaxException("Unclosed quoted string");
    }
}
