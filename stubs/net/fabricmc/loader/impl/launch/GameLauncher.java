package net.fabricmc.loader.impl.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Stand-in for Fabric Loader's launcher. It reads fabric.mod.json from the class path, applies its mixin configs
 * with the real Mixin engine, and runs the game, the stand-ins and the mod in a child-first class loader that passes
 * every class through the mixin transformer. It touches game and mod classes by name only, so that none of them is
 * loaded outside that class loader.
 */
public final class GameLauncher {
    private static final String[] GAME_PACKAGES = {"net.minecraft.", "net.fabricmc.api.", "net.fabricmc.fabric.",
            "net.fabricmc.loader.api.", "com.terraformersmc.", "me.shedaniel.", "com.fennetix."};
    private static JsonObject mod;
    private static Path runDir;
    private static ClassLoader gameLoader;

    /** Starts the game as a client (main, then client entrypoints) in the folder run, then the game's own main. */
    public static void main(String[] args) throws Exception {
        launch(Path.of("run"), true);
        Class.forName("net.minecraft.client.main.Main", true, gameLoader).getMethod("main", String[].class).invoke(null, (Object) args);
    }

    /** Boots once; later calls return the same game class loader. */
    public static synchronized ClassLoader launch(Path dir, boolean client) throws Exception {
        if (gameLoader != null) return gameLoader;
        runDir = dir;
        Files.createDirectories(dir.resolve("config"));
        ClassLoader parent = GameLauncher.class.getClassLoader();
        try (Reader reader = new InputStreamReader(parent.getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            mod = JsonParser.parseReader(reader).getAsJsonObject();
        }
        MixinBootstrap.init();
        for (JsonElement config : mod.getAsJsonArray("mixins")) Mixins.addConfiguration(config.getAsString());
        MixinHostService.phases.accept(MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = MixinHostService.transformerFactory.createTransformer();
        gameLoader = new ClassLoader("game", parent) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (!isGameClass(name)) return super.loadClass(name, resolve);
                synchronized (getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    if (loaded != null) return loaded;
                    byte[] bytes = transformer.transformClassBytes(name, name, MixinHostService.classBytes(name));
                    return defineClass(name, bytes, 0, bytes.length);
                }
            }
        };
        Thread.currentThread().setContextClassLoader(gameLoader);
        for (String key : client ? List.of("main", "client") : List.of("main")) {
            for (String name : entrypoints(key)) {
                Class<?> type = Class.forName(name, true, gameLoader);
                type.getMethod(key.equals("main") ? "onInitialize" : "onInitializeClient").invoke(type.getConstructor().newInstance());
            }
        }
        return gameLoader;
    }

    static boolean isGameClass(String name) {
        for (String prefix : GAME_PACKAGES) if (name.startsWith(prefix)) return true;
        return false;
    }

    public static List<String> entrypoints(String key) {
        List<String> names = new ArrayList<>();
        JsonElement list = mod.getAsJsonObject("entrypoints").get(key);
        if (list != null) list.getAsJsonArray().forEach(name -> names.add(name.getAsString()));
        return names;
    }

    public static String modId() {
        return mod.get("id").getAsString();
    }

    public static Path runDir() {
        return runDir;
    }
}
