package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.impl.launch.GameLauncher;

/** Stand-in for Fabric Loader's FabricLoader: the config folder under the run folder, and the mod's entrypoints. */
public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        return GameLauncher.runDir().resolve("config");
    }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        try {
            for (String name : GameLauncher.entrypoints(key)) {
                // Each call builds fresh objects; Fabric Loader creates each entrypoint once and
                // reuses it.
                entrypoints.add(type.cast(Class.forName(name, true, FabricLoader.class.getClassLoader()).getConstructor().newInstance()));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create entrypoint " + key, e);
        }
        return entrypoints;
    }
}
