/*
 * Opens the settings screen the way Mod Menu does and checks its three states: a single locked
 * notice when the server forces settings, a confirm screen until the warning is accepted, and an
 * editor that writes back to the JSON file StartTest reads.
 */
package com.fennetix.climbingmod;

import static org.junit.jupiter.api.Assertions.*;

import com.fennetix.climbingmod.climbing.ClimbingConfig;
import com.terraformersmc.modmenu.ModMenu;

import java.nio.file.Files;
import java.util.List;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_410;
import net.minecraft.class_437;
import org.junit.jupiter.api.Test;

class SettingsTest {
    final class_310 client = new class_310();
    final class_437 parent = new class_437(class_2561.method_43470("Mods")) {};

    /** What Mod Menu's settings button does. */
    class_437 open() {
        client.method_1507(ModMenu.getConfigScreen(parent));
        return client.field_1755;
    }

    @SuppressWarnings("unchecked")
    static <T> AbstractConfigListEntry<T> entry(ClothConfigScreen screen, String category, String name) {
        // Finds an entry by its shown name in one category; orElseThrow fails the test with
        // NoSuchElementException when the name is absent.
        return (AbstractConfigListEntry<T>) screen.categories.get(category).entries.stream().filter(e -> e.getFieldName().getString().equals(name)).findFirst().orElseThrow();
    }

    @Test
    void serverForcedSettingsShowOnlyTheLockedNotice() throws Exception {
        ClimbingConfig.isServerForced = true;
        ClothConfigScreen screen = (ClothConfigScreen) open();
        String file = Files.readString(StartTest.FILE);
        screen.saveAll(false);
        // Reset right after saveAll so a failed assert cannot leave later tests server-forced.
        ClimbingConfig.isServerForced = false;
        assertEquals("Climbing Mod Settings", screen.method_25440().getString());
        assertEquals(List.of("LOCKED"), List.copyOf(screen.categories.keySet()));
        assertTrue(screen.categories.get("LOCKED").entries.get(0).getFieldName().getString().contains("SETTINGS LOCKED"));
        // Saving the locked screen changes neither the file nor MAX_STAMINA.
        assertEquals(file, Files.readString(StartTest.FILE));
        assertEquals(100f, ClimbingConfig.MAX_STAMINA);
    }

    @Test
    void firstOpenWarnsUntilTheWarningIsAccepted() throws Exception {
        ClimbingConfig.HAS_SEEN_WARNING = false;
        ClimbingConfig.save();
        ((class_410) open()).field_2403.accept(false);
        // Declining returns to the parent screen without marking the warning as seen in the file.
        assertSame(parent, client.field_1755);
        assertFalse(StartTest.file().get("seenWarning").getAsBoolean());

        ((class_410) open()).field_2403.accept(true);
        assertTrue(ClimbingConfig.HAS_SEEN_WARNING);
        assertTrue(StartTest.file().get("seenWarning").getAsBoolean());
        // Accepting saves the flag and opens the editor over the original parent, and later opens
        // skip the warning.
        assertSame(parent, ((ClothConfigScreen) client.field_1755).parent);
        assertInstanceOf(ClothConfigScreen.class, open());
    }

    @Test
    void editorSavesEditedValuesToTheFile() throws Exception {
        ClimbingConfig.HAS_SEEN_WARNING = true;
        ClothConfigScreen screen = (ClothConfigScreen) open();
        assertEquals(List.of("Stamina", "Jumping", "Climbing", "Hitboxes", "Display (Base)", "Directional Alignment"), List.copyOf(screen.categories.keySet()));
        AbstractConfigListEntry<Float> maxStamina = entry(screen, "Stamina", "Max Stamina");
        AbstractConfigListEntry<Double> kickDepth = entry(screen, "Hitboxes", "Kick Depth");
        assertEquals(100f, maxStamina.getValue());
        assertEquals(0.65, kickDepth.getValue());
        maxStamina.setValue(120f);
        kickDepth.setValue(0.5);
        screen.saveAll(false);
        assertEquals(120f, ClimbingConfig.MAX_STAMINA);
        assertEquals(0.5, ClimbingConfig.KICK_D);

        ClimbingConfig.MAX_STAMINA = 1;
        ClimbingConfig.load();
        // load after setting MAX_STAMINA to 1 restores 120, so saveAll wrote the file and not only
        // the fields.
        assertEquals(120f, ClimbingConfig.MAX_STAMINA);
        assertEquals(0.5, ClimbingConfig.KICK_D);
        // Puts the defaults back on disk, since other tests expect 100 and 0.65.
        ClimbingConfig.MAX_STAMINA = 100f;
        ClimbingConfig.KICK_D = 0.65;
        ClimbingConfig.save();
    }
}
