package me.shedaniel.clothconfig2.gui;

import java.util.Map;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import net.minecraft.class_2561;
import net.minecraft.class_437;

/** Stand-in for Cloth Config's settings screen: its save button saves every entry, then runs the saving runnable. */
public class ClothConfigScreen extends class_437 {
    public final class_437 parent;
    public final Map<String, ConfigCategory> categories;
    private final Runnable savingRunnable;

    public ClothConfigScreen(class_2561 title, class_437 parent, Map<String, ConfigCategory> categories, Runnable savingRunnable) {
        super(title);
        this.parent = parent;
        this.categories = categories;
        this.savingRunnable = savingRunnable;
    }

    /**
     * openOtherScreens is ignored; Cloth Config returns to the parent screen when it is true.
     */
    public void saveAll(boolean openOtherScreens) {
        for (ConfigCategory category : categories.values()) category.entries.forEach(AbstractConfigListEntry::save);
        savingRunnable.run();
    }
}
