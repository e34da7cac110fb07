// Stand-in for Minecraft's Component: translatable text resolved from the loaded en_us language files.
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;

/** Chat or screen text: a translation key and its {@code %s} arguments. */
public final class Component {

    /** Translations of the loaded mods' {@code assets/<id>/lang/en_us.json}, filled by the game at start. */
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String key;
    private final Object[] args;

    private Component(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, args);
    }

    /** The translated text; an unknown key reads as the key itself. */
    public String getString() {
        String pattern = LANGUAGE.get(key);
        return pattern == null ? key : String.format(pattern, args);
    }
}
