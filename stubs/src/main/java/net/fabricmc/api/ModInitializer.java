// Stand-in for the Fabric loader: the main entrypoint.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
