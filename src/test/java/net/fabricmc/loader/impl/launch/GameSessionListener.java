package net.fabricmc.loader.impl.launch;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/** Boots the game once, on an empty config folder, before JUnit loads the tests through the game's class loader. */
public class GameSessionListener implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        try {
            Path runDir = Path.of("target", "test-run");
            Files.deleteIfExists(runDir.resolve("config").resolve("climbingmod.json"));
            Thread.currentThread().setContextClassLoader(GameLauncher.launch(runDir, true));
        } catch (Exception e) {
            throw new IllegalStateException("The game did not start", e);
        }
    }
}
