// Stand-in for Fabric Loader's ModInitializer: the "main" entrypoint.
package net.fabricmc.api;

/** Called once at game start. */
public interface ModInitializer {
    void onInitialize();
}
