/*
 * Runs /brechersorter through TestGame's act, which returns chat feedback and tab completions as
 * text. The tests also read the server config file brecher_sorter.json after each change. They
 * cover the container blacklist (add, list, remove, completion), the server sort order (show, set,
 * reload from disk, defaults after a broken file) and the permission gate. reset before each test
 * deletes and reloads both configs, so the blacklist and the order do not carry over between
 * tests.
 */
package net.galvalor.brechersorter;

import static net.galvalor.brechersorter.TestGame.act;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.permissions.PermissionLevel;

/** The {@code /brechersorter} command and the server config. */
class CommandTest {

    /**
     * The prefix of the error line for a blacklist id or sort order the command refuses.
     */
    private static final String BAD = "Unknown or invalid value: ";

    @BeforeEach
    void reset() throws Exception {
        TestGame.reset();
    }

    @Test
    void blacklistIsAddedListedRemovedAndSaved() throws Exception {
        Path file = TestGame.config("brecher_sorter.json");
        // A full menu type id is accepted. The second add uses the bare path generic_9x3, which
        // resolves to the same id, and list still shows a single entry.
        assertEquals("Added minecraft:generic_9x3 to the container blacklist\n",
                act("/brechersorter blacklist add minecraft:generic_9x3"));
        act("/brechersorter blacklist add generic_9x3");
        assertEquals("Container blacklist: minecraft:generic_9x3\n", act("/brechersorter blacklist list"));
        assertTrue(Files.readString(file).contains("\"minecraft:generic_9x3\""));
        // Completion after remove offers only entries already on the blacklist.
        assertEquals("minecraft:generic_9x3\n", act("tab /brechersorter blacklist remove "));
        act("/brechersorter blacklist remove generic_9x3");
        assertEquals("The container blacklist is empty\n", act("/brechersorter blacklist list"));
        // After the last removal the file keeps the key with an empty array.
        assertTrue(Files.readString(file).contains("\"containerBlacklist\": []"));
    }

    @Test
    void unknownIdsAndOrdersAreRefused() {
        // Refused: an unregistered id, text that is not an id, an id that is not on the blacklist,
        // and an unknown order name; each gives its own error line.
        assertEquals(BAD + "minecraft:nope\n" + BAD + "not an id\n" + BAD + "minecraft:chest\n" + BAD + "bogus\n",
                act("/brechersorter blacklist add minecraft:nope", "/brechersorter blacklist add not an id",
                        "/brechersorter blacklist remove minecraft:chest", "/brechersorter sortorder bogus"));
        // A partial id completes to every matching menu type, separated by two spaces.
        assertEquals("minecraft:generic_9x1  minecraft:generic_9x2  minecraft:generic_9x3  minecraft:generic_9x6\n",
                act("tab /brechersorter blacklist add minecraft:gen"));
    }

    @Test
    void sortOrderIsShownSetAndReloaded() throws Exception {
        // The default is COUNT, and lowercase mod sets MOD, so the order name is matched without
        // regard to case.
        assertEquals("Server sort order: COUNT\nServer sort order set to MOD\nServer sort order: MOD\n",
                act("/brechersorter sortorder", "/brechersorter sortorder mod", "/brechersorter sortorder"));
        // Completion after sortorder lists all three orders.
        assertEquals("COUNT  ALPHABETICAL  MOD\n", act("tab /brechersorter sortorder "));
        Path file = TestGame.config("brecher_sorter.json");
        // Rewriting MOD as ALPHABETICAL in the saved file and reloading picks up the new value.
        Files.writeString(file, Files.readString(file).replace("MOD", "ALPHABETICAL"));
        act("/brechersorter reload");
        assertEquals("Server sort order: ALPHABETICAL\n", act("/brechersorter sortorder"));
        // A file cut off mid-value reloads to the default COUNT instead of keeping ALPHABETICAL.
        Files.writeString(file, "{\"sortOrder\": ");
        act("/brechersorter reload");
        assertEquals("Server sort order: COUNT\n", act("/brechersorter sortorder"));
    }

    @Test
    void commandNeedsLevelTwoAndAnArgumentWhereOneIsExpected() throws Exception {
        // Calls the server dispatcher directly so the source's permission level can be chosen;
        // feedback lands in chat.
        List<String> chat = new ArrayList<>();
        var commands = Minecraft.getInstance().getSingleplayerServer().commands;
        // MODERATORS is below level two, so the command cannot be parsed for that source and
        // execute throws.
        assertThrows(CommandSyntaxException.class,
                () -> commands.execute("brechersorter", new CommandSourceStack(PermissionLevel.MODERATORS, chat::add)));
        // At GAMEMASTERS the bare command prints a usage line instead of failing.
        commands.execute("brechersorter", new CommandSourceStack(PermissionLevel.GAMEMASTERS, chat::add));
        assertTrue(chat.get(0).startsWith("Usage: /brechersorter"));
        // A subcommand missing its argument is reported as incomplete rather than run.
        assertTrue(act("/brechersorter blacklist add").startsWith("error: Unknown or incomplete command"));
    }
}
