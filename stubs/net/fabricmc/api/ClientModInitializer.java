// Stand-in for Fabric Loader's ClientModInitializer: the "client" entrypoint.
package net.fabricmc.api;

/** Called once at client start, after the main entrypoints. */
public interface ClientModInitializer {
    void onInitializeClient();
}
