package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;

import net.minecraft.class_2561;

/** Stand-in for Cloth Config's list entry: a named value that the user edits and that saving hands to its consumer. */
public class AbstractConfigListEntry<T> {
    private final class_2561 name;
    private final T defaultValue;
    private final Consumer<T> saveConsumer;
    private T value;

    public AbstractConfigListEntry(class_2561 name, T value, T defaultValue, Consumer<T> saveConsumer) {
        this.name = name;
        this.value = value;
        this.defaultValue = defaultValue;
        this.saveConsumer = saveConsumer;
    }

    public class_2561 getFieldName() { return name; }
    public T getValue() { return value; }
    public T getDefaultValue() { return defaultValue; }

    /** What typing into the field does. */
    public void setValue(T value) {
        this.value = value;
    }

    public void save() {
        if (saveConsumer != null) saveConsumer.accept(value);
    }
}
