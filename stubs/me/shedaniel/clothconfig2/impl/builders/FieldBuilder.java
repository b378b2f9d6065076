package me.shedaniel.clothconfig2.impl.builders;

import java.util.function.Consumer;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.class_2561;

/** Stand-in for Cloth Config's field builders. */
public final class FieldBuilder<T> {
    private final class_2561 name;
    private final T value;
    private T defaultValue;
    private Consumer<T> saveConsumer;

    public FieldBuilder(class_2561 name, T value) {
        this.name = name;
        this.value = value;
    }

    public FieldBuilder<T> setDefaultValue(T defaultValue) {
        this.defaultValue = defaultValue;
        return this;
    }

    public FieldBuilder<T> setSaveConsumer(Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return this;
    }

    /**
     * Builds a plain entry without bounds, tooltips or validation, unlike Cloth Config's typed
     * entries.
     */
    public AbstractConfigListEntry<T> build() {
        return new AbstractConfigListEntry<>(name, value, defaultValue, saveConsumer);
    }
}
