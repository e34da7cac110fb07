package net.galvalor.brechersorter;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.galvalor.brechersorter.client.ClientSorterConfig;
import net.galvalor.brechersorter.fabric.config.SorterConfigFabric;
import net.galvalor.brechersorter.fabric.network.SorterNetworking;
import net.galvalor.brechersorter.net.SortActionPayload;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** The stand-in game with the mod loaded, started once for all tests in a temporary game dir. */
public final class TestGame {

    public static final Path DIR;

    static {
        try {
            DIR = Files.createTempDirectory("brecher-sorter");
            // A failed start fails the class init, so every later use of TestGame throws too.
            Main.start(DIR);
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private TestGame() {
    }

    /** Empties the inventory, writes both configs anew with their defaults and puts the sort back on the middle button. */
    public static void reset() throws Exception {
        Player player = player();
        // Inventory indices 0-40 cover storage, armor and the offhand.
        for (int i = 0; i < 41; i++) {
            player.getInventory().setItem(i, ItemStack.EMPTY);
        }
        player.spectator = false;
        // A test unregisters the sort receiver; it is put back only when missing.
        if (ServerPlayNetworking.receiver(SortActionPayload.TYPE) == null) {
            SorterNetworking.registerCommon();
        }
        // Deleting first makes both loads start from the defaults and write them back out.
        Files.deleteIfExists(config("brecher_sorter.json"));
        Files.deleteIfExists(config("brecher_sorter_client.json"));
        SorterConfigFabric.load();
        ClientSorterConfig.load();
        // Cleared so showlast cannot report a container from an earlier test.
        BrecherSorter.lastContainerType = null;
        // Closes any screen and restores the middle-button binding that a test rebinds.
        act("close", "bind key.brecher_sorter.sort mouse 2");
    }

    /** Performs the actions, as the start does; returns what they printed. */
    public static String act(String... actions) {
        StringBuilder out = new StringBuilder();
        for (String action : actions) {
            out.append(Main.act(action));
        }
        return out.toString();
    }

    public static Player player() {
        return Minecraft.getInstance().player;
    }

    /** The open menu's slot, as {@code "<count> <item id>"} or {@code "0 null"} when empty. */
    public static String slot(int index) {
        // Relies on ItemStack's toString, which gives count and id, with "0 null" for empty.
        return player().containerMenu.getSlot(index).getItem().toString();
    }

    public static Path config(String name) {
        return DIR.resolve("config").resolve(name);
    }
}
