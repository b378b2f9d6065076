package com.terraformersmc.modmenu;

import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_437;

/** Stand-in for Mod Menu: its settings button opens the screen that the modmenu entrypoint makes. */
public final class ModMenu {
    public static class_437 getConfigScreen(class_437 menuScreen) {
        for (ModMenuApi api : FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)) {
            class_437 screen = api.getModConfigScreenFactory().create(menuScreen);
            if (screen != null) return screen;
        }
        return null;
    }
}
