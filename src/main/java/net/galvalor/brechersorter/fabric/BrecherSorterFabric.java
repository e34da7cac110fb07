/*
 * Runs once when Fabric initializes the mod: logs startup, loads the config, sets up common
 * networking, and hooks command registration so the command is added whenever a dispatcher is
 * built.
 */
package net.galvalor.brechersorter.fabric;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.galvalor.brechersorter.BrecherSorter;
import net.galvalor.brechersorter.fabric.command.SorterCommand;
import net.galvalor.brechersorter.fabric.config.SorterConfigFabric;
import net.galvalor.brechersorter.fabric.network.SorterNetworking;

/**
 * Fabric entry point: loads the config, registers networking and the
 * {@code /brechersorter} command.
 */
public final class BrecherSorterFabric implements ModInitializer {

    @Override
    public void onInitialize() {
        BrecherSorter.LOGGER.info("Brecher Sorter initializing (server-authoritative; client-optional)");
        SorterConfigFabric.load();
        SorterNetworking.registerCommon();
        // The callback ignores registryAccess and environment, so the command is registered on
        // every dispatcher, dedicated or integrated, each time the event fires rather than here.
        CommandRegistrationCallback.EVENT.register(
            (dispatcher, registryAccess, environment) -> SorterCommand.register(dispatcher));
    }
}
