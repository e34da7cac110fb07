// Stand-in for Minecraft's KeyMapping: a named, re-bindable key or mouse button.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/** A key binding. */
public class KeyMapping {

    /** Every registered key mapping by name, as the controls screen lists them. */
    public static final Map<String, KeyMapping> ALL = new HashMap<>();

    private final String name;
    private final Category category;
    private InputConstants.Type type;
    private int code;

    public KeyMapping(String name, InputConstants.Type type, int code, Category category) {
        this.name = name;
        this.type = type;
        this.code = code;
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public boolean matches(KeyEvent event) {
        return type == InputConstants.Type.KEYSYM && code == event.key();
    }

    public boolean matchesMouse(MouseButtonEvent event) {
        return type == InputConstants.Type.MOUSE && code == event.button();
    }

    /** Rebinds, as the controls screen does. */
    public void setKey(InputConstants.Type newType, int newCode) {
        type = newType;
        code = newCode;
    }

    @Override
    public String toString() {
        return Component.translatable(name).getString() + " (" + category.label().getString() + "): "
                + type.name().toLowerCase() + " " + code;
    }

    /** A section of the controls screen. */
    public record Category(Identifier id) {
        public Component label() {
            return Component.translatable("key.category." + id.getNamespace() + "." + id.getPath());
        }
    }
}
