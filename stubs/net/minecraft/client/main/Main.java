// Stand-in for the game's launcher (the host example): loads the mod as Fabric Loader does, starts the
// integrated server and the client, then takes player actions from standard input, one a line.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Arrays;

import javax.imageio.ImageIO;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.galvalor.brechersorter.client.mixin.AbstractContainerScreenAccessor;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.PermissionLevel;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * The host example. Actions: {@code open chest|inventory|creative}, {@code close},
 * {@code put <slot> <item> [count]}, {@code hover <slot>}, {@code move <x> <y>},
 * {@code click [button]}, {@code key <code>}, {@code scroll <amount>},
 * {@code bind <key name> key|mouse <code>}, {@code /<command>}, {@code tab /<partial command>},
 * {@code show} and {@code png <file>} (in the game dir). The server runs its queued tasks after each action (one tick).
 */
public final class Main {

    private static final StringBuilder OUT = new StringBuilder();
    private static Minecraft minecraft;
    private static Path gameDir;
    private static int nextContainerId = 1;
    private static double mouseX;
    private static double mouseY;

    private Main() {
    }

    /**
     * Only --gameDir is read from the arguments, whereas Minecraft's launcher parses many options
     * and opens a window; here each non-blank line of standard input becomes one action.
     */
    public static void main(String[] args) throws Exception {
        int at = Arrays.asList(args).indexOf("--gameDir");
        start(Path.of(at >= 0 && at + 1 < args.length ? args[at + 1] : ""));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank()) {
                System.out.print(act(line));
            }
        }
    }

    /** Reads fabric.mod.json and the mod's language file, calls the main then the client entrypoints, starts the game. */
    public static void start(Path dir) throws Exception {
        gameDir = dir;
        FabricLoader.getInstance().setGameDir(dir);
        JsonObject mod = read("fabric.mod.json").getAsJsonObject();
        read("assets/" + mod.get("id").getAsString() + "/lang/en_us.json").getAsJsonObject().entrySet()
                .forEach(e -> Component.LANGUAGE.put(e.getKey(), e.getValue().getAsString()));
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        // Each entry must be a plain class name with a public no-argument constructor here,
        // whereas Fabric Loader also accepts objects naming an adapter and a value, and
        // Class::member references.
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitializeClient();
        }
        minecraft = new Minecraft(new MinecraftServer(new ServerPlayer(new Inventory())));
    }

    private static JsonElement read(String resource) throws IOException {
        try (Reader reader = new InputStreamReader(Main.class.getClassLoader().getResourceAsStream(resource),
                StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        }
    }

    /** Performs one player action, lets the server tick, and returns what it printed. */
    public static String act(String line) {
        OUT.setLength(0);
        String[] words = line.trim().split(" +");
        MinecraftServer server = minecraft.getSingleplayerServer();
        try {
            switch (words[0]) {
                case "open" -> open(words[1], server.player);
                case "close" -> {
                    // Closing only switches back to the inventory menu, whereas the game calls
                    // removed on the closed menu, which hands back the carried stack; here
                    // anything carried stays on the closed menu.
                    server.player.containerMenu = server.player.inventoryMenu;
                    minecraft.setScreen(null);
                    say("closed");
                }
                case "put" -> {
                    Item item = BuiltInRegistries.ITEM.getValue(Identifier.tryParse(words[2]));
                    if (item == null) {
                        throw new IllegalArgumentException("unknown item " + words[2]);
                    }
                    Slot slot = menu().getSlot(Integer.parseInt(words[1]));
                    slot.set(new ItemStack(item, words.length > 3 ? Integer.parseInt(words[3]) : 1));
                    say("slot " + slot.index + ": " + slot.getItem());
                }
                case "hover" -> {
                    Slot slot = menu().getSlot(Integer.parseInt(words[1]));
                    AbstractContainerScreenAccessor screen = screen();
                    moveMouse(screen.brechersorter$getLeftPos() + slot.x + 8, screen.brechersorter$getTopPos() + slot.y + 8);
                }
                case "move" -> moveMouse(Double.parseDouble(words[1]), Double.parseDouble(words[2]));
                case "click" -> reached(screen().mouseClicked(
                        new MouseButtonEvent(mouseX, mouseY, words.length > 1 ? Integer.parseInt(words[1]) : 0)));
                case "key" -> reached(screen().keyPressed(new KeyEvent(Integer.parseInt(words[1]))));
                case "scroll" -> reached(screen().mouseScrolled(mouseX, mouseY, 0, Double.parseDouble(words[1])));
                case "bind" -> {
                    KeyMapping key = KeyMapping.ALL.get(words[1]);
                    key.setKey(words[2].equals("mouse") ? InputConstants.Type.MOUSE : InputConstants.Type.KEYSYM,
                            Integer.parseInt(words[3]));
                    say(key.toString());
                }
                case "show" -> show();
                case "png" -> {
                    GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(Minecraft.WIDTH, Minecraft.HEIGHT);
                    screen().render(graphics, (int) mouseX, (int) mouseY);
                    File file = gameDir.resolve(words[1]).toFile();
                    ImageIO.write(graphics.image, "png", file);
                    say("saved " + file);
                }
                case "tab" -> say(String.join("  ",
                        server.commands.getCompletionSuggestions(line.stripLeading().substring(5), source()).join().texts()));
                default -> {
                    if (!words[0].startsWith("/")) {
                        throw new IllegalArgumentException("unknown action " + words[0]);
                    }
                    server.commands.execute(line.trim().substring(1), source());
                }
            }
        } catch (CommandSyntaxException | RuntimeException | IOException e) {
            say("error: " + e.getMessage());
        }
        // The integrated server gets exactly one tick per action here, not the game's steady
        // twenty ticks a second.
        server.tick();
        return OUT.toString();
    }

    private static void open(String what, ServerPlayer player) {
        AbstractContainerMenu menu = player.inventoryMenu;
        AbstractContainerScreen<?> screen = switch (what) {
            case "chest" -> {
                Container chest = new Container(27);
                menu = new AbstractContainerMenu(BuiltInRegistries.MENU.getValue(
                        Identifier.withDefaultNamespace("generic_9x3")), nextContainerId++) {
                    {
                        for (int i = 0; i < 27; i++) {
                            addSlot(new Slot(chest, i, 8 + i % 9 * 18, 18 + i / 9 * 18));
                        }
                        addStandardInventorySlots(player.getInventory(), 8, 85);
                    }
                };
                yield new AbstractContainerScreen<>(menu, 176, 168) { };
            }
            case "inventory" -> new AbstractContainerScreen<>(menu, 176, 166) { };
            // The creative screen here wraps the player's inventory menu, whereas the game's
            // creative screen has its own item picker menu.
            case "creative" -> new CreativeModeInventoryScreen(player.inventoryMenu);
            default -> throw new IllegalArgumentException("open chest|inventory|creative");
        };
        player.containerMenu = menu;
        minecraft.setScreen(screen);
        say("opened " + what + " (menu #" + menu.containerId + ", " + menu.slots.size() + " slots)");
    }

    private static AbstractContainerMenu menu() {
        return screen().getMenu();
    }

    private static AbstractContainerScreen<?> screen() {
        if (minecraft.screen instanceof AbstractContainerScreen<?> screen) {
            return screen;
        }
        throw new IllegalStateException("no container screen open");
    }

    private static void moveMouse(double x, double y) {
        mouseX = x;
        mouseY = y;
        screen().mouseMoved(x, y);
        Slot hovered = screen().brechersorter$getHoveredSlot();
        say("mouse at " + x + ", " + y + (hovered == null ? "" : " over slot " + hovered.index));
    }

    private static void reached(boolean reachedScreen) {
        say(reachedScreen ? "passed on to the screen" : "taken by the mod");
    }

    private static void show() {
        AbstractContainerMenu menu = menu();
        for (Slot slot : menu.slots) {
            if (!slot.getItem().isEmpty()) {
                say("slot " + slot.index + (slot.container instanceof Inventory ? " (inventory " + slot.getContainerSlot()
                        + ")" : "") + ": " + slot.getItem());
            }
        }
        say(menu.getCarried().isEmpty() ? "end of menu #" + menu.containerId : "carried: " + menu.getCarried());
    }

    private static CommandSourceStack source() {
        return new CommandSourceStack(PermissionLevel.OWNERS, Main::say);
    }

    private static void say(String text) {
        OUT.append(text).append('\n');
    }
}
