/*
 * Registers the /brechersorter command tree on a Brigadier dispatcher and implements each
 * subcommand as a handler over the live config returned by BrecherSorter.config(). Handlers that
 * change settings mutate that shared object first and then call SorterConfigFabric.save() to
 * persist it, while reload replaces the live object from disk through SorterConfigFabric.load().
 * Handlers return 1 on success, 0 when input is rejected, and the bare root returns 0 after
 * printing usage.
 */
package net.galvalor.brechersorter.fabric.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.permissions.Permission;
import net.minecraft.server.permissions.PermissionLevel;
import net.galvalor.brechersorter.BrecherSorter;
import net.galvalor.brechersorter.config.SorterConfig;
import net.galvalor.brechersorter.fabric.config.SorterConfigFabric;
import net.galvalor.brechersorter.sort.SortOrder;

/**
 * The {@code /brechersorter} command tree.
 *
 * <p>The literals and the enum names fed into the {@code order} argument are
 * matched literally; everything the server says back (feedback, errors, help)
 * goes through translation keys.
 */
public final class SorterCommand {

    private SorterCommand() {}

    /** Autocomplete of menu-type ids for {@code blacklist add}. */
    private static final SuggestionProvider<CommandSourceStack> MENU_IDS = (ctx, builder) ->
        SharedSuggestionProvider.suggestResource(BuiltInRegistries.MENU.keySet().stream(), builder);

    /**
     * Requires command permission level 2; because it is attached to the root literal, no
     * subcommand can be reached by a source that fails it.
     */
    private static boolean canUse(CommandSourceStack src) {
        return src.permissions().hasPermission(new Permission.HasCommandLevel(PermissionLevel.byId(2)));
    }

    /**
     * The container argument is a greedy string, so everything after the literal is taken as one
     * id, while order is a single word; remove suggestions read the live blacklist each time they
     * are requested, so they follow changes made by add, remove and reload.
     */
    public static void register(CommandDispatcher<CommandSourceStack> d) {
        d.register(Commands.literal("brechersorter")
            .requires(SorterCommand::canUse)
            .executes(SorterCommand::usage)
            // Manage the container blacklist.
            .then(Commands.literal("blacklist")
                .then(Commands.literal("add")
                    .then(Commands.argument("container", StringArgumentType.greedyString())
                        .suggests(MENU_IDS)
                        .executes(SorterCommand::blacklistAdd)))
                .then(Commands.literal("remove")
                    .then(Commands.argument("container", StringArgumentType.greedyString())
                        .suggests((ctx, b) -> SharedSuggestionProvider.suggest(
                            BrecherSorter.config().containerBlacklist, b))
                        .executes(SorterCommand::blacklistRemove)))
                .then(Commands.literal("list").executes(SorterCommand::blacklistList)))
            .then(Commands.literal("showlast").executes(SorterCommand::showLast))
            .then(Commands.literal("sortorder")
                .executes(SorterCommand::sortOrderGet)
                .then(Commands.argument("order", StringArgumentType.word())
                    .suggests((ctx, b) -> SharedSuggestionProvider.suggest(
                        Arrays.stream(SortOrder.values()).map(Enum::name), b))
                    .executes(SorterCommand::sortOrderSet)))
            .then(Commands.literal("reload").executes(SorterCommand::reload))
        );
    }

    private static int usage(CommandContext<CommandSourceStack> c) {
        c.getSource().sendSuccess(
            () -> Component.translatable("brecher_sorter.command.usage"), false);
        return 0;
    }

    private static int blacklistAdd(CommandContext<CommandSourceStack> c) {
        final String raw = StringArgumentType.getString(c, "container");
        // tryParse yields null for text that is not a valid id, and unregistered menu types are
        // rejected as well, so only real menu-type ids reach the list.
        final Identifier id = Identifier.tryParse(raw);
        if (id == null || !BuiltInRegistries.MENU.containsKey(id)) {
            c.getSource().sendFailure(Component.translatable("brecher_sorter.command.blacklist.badtype", raw));
            return 0;
        }

        final SorterConfig cfg = BrecherSorter.config();
        // The entry is stored in canonical namespace:path form, so typing crafting stores
        // minecraft:crafting, which is the form remove falls back to matching.
        String key = id.toString();
        // The file is rewritten only when the list actually changed; a duplicate add leaves both
        // list and file untouched.
        if (!cfg.containerBlacklist.contains(key)) {
            cfg.containerBlacklist.add(key);
            SorterConfigFabric.save();
        }
        // add is idempotent: confirm success whether or not the entry was already present.
        c.getSource().sendSuccess(
            () -> Component.translatable("brecher_sorter.command.blacklist.add", key), true);
        return 1;
    }

    private static int blacklistRemove(CommandContext<CommandSourceStack> c) {
        final String raw = StringArgumentType.getString(c, "container");
        final SorterConfig cfg = BrecherSorter.config();
        final Identifier id = Identifier.tryParse(raw);
        // The text as typed is tried first and the canonical form only if that fails, so either
        // crafting or minecraft:crafting removes a stored minecraft:crafting entry; the reply
        // echoes the typed text, not the stored key.
        final boolean removed = cfg.containerBlacklist.remove(raw)
            || (id != null && cfg.containerBlacklist.remove(id.toString()));
        if (removed) SorterConfigFabric.save();

        if (removed) {
            c.getSource().sendSuccess(
                () -> Component.translatable("brecher_sorter.command.blacklist.remove", raw), true);
            return 1;
        }
        // Nothing matched the id as typed or as add stores it: report the same failure we use for a
        // malformed/unknown menu-type.
        c.getSource().sendFailure(Component.translatable("brecher_sorter.command.blacklist.badtype", raw));
        return 0;
    }

    private static int blacklistList(CommandContext<CommandSourceStack> c) {
        final List<String> list = BrecherSorter.config().containerBlacklist;
        if (list.isEmpty()) {
            c.getSource().sendSuccess(
                () -> Component.translatable("brecher_sorter.command.blacklist.empty"), false);
        } else {
            // The joined string is built before the supplier so the lambda captures a finished
            // value rather than the mutable list.
            String joined = String.join(", ", list);
            c.getSource().sendSuccess(
                () -> Component.translatable("brecher_sorter.command.blacklist.list", joined), false);
        }
        return 1;
    }

    private static int showLast(CommandContext<CommandSourceStack> c) {
        // A null value means no container type has been recorded, which gets its own message
        // instead of an error.
        final Identifier last = BrecherSorter.lastContainerType;
        if (last != null) {
            c.getSource().sendSuccess(
                () -> Component.translatable("brecher_sorter.command.showlast.message", last.toString()), false);
        } else {
            c.getSource().sendSuccess(
                () -> Component.translatable("brecher_sorter.command.showlast.none"), false);
        }
        return 1;
    }

    private static int sortOrderGet(CommandContext<CommandSourceStack> c) {
        c.getSource().sendSuccess(() -> Component.translatable(
            "brecher_sorter.command.sortorder.get",
            BrecherSorter.config().sortOrder.name()), false);
        return 1;
    }

    private static int sortOrderSet(CommandContext<CommandSourceStack> c) {
        final String raw = StringArgumentType.getString(c, "order");
        final SortOrder order;
        try {
            // Upper-casing with Locale.ROOT makes the match case-insensitive without
            // locale-specific letter mappings, so count selects COUNT; any name that is not an
            // enum constant throws and is reported as a failure.
            order = SortOrder.valueOf(raw.toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            c.getSource().sendFailure(Component.translatable("brecher_sorter.command.blacklist.badtype", raw));
            return 0;
        }
        // The live config changes before saving; save logs write errors instead of throwing, so
        // the new order stays in effect and success is reported even if the file was not written.
        BrecherSorter.config().sortOrder = order;
        SorterConfigFabric.save();
        c.getSource().sendSuccess(() -> Component.translatable(
            "brecher_sorter.command.sortorder.set", order.name()), true);
        return 1;
    }

    private static int reload(CommandContext<CommandSourceStack> c) {
        // load falls back to defaults on any read or parse error instead of throwing, so this
        // command always reports success; a broken file therefore resets the live settings to
        // defaults.
        SorterConfigFabric.load();
        c.getSource().sendSuccess(
            () -> Component.translatable("brecher_sorter.command.reload"), true);
        return 1;
    }
}
