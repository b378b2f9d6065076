package com.terraformersmc.modmenu.api;

/** Stand-in for Mod Menu's ModMenuApi: the modmenu entrypoint, which supplies a mod's settings screen. */
public interface ModMenuApi {
    default ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> null;
    }
}
