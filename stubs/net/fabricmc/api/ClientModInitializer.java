package net.fabricmc.api;

/** Stand-in for Fabric Loader's ClientModInitializer: the client entrypoint, run after the main one. */
public interface ClientModInitializer {
    void onInitializeClient();
}
