// Stand-in for Brigadier's Suggestions: the suggested texts.
package com.mojang.brigadier.suggestion;

import java.util.List;

/** Suggested completions of the text being typed. */
public record Suggestions(List<String> texts) {
}
