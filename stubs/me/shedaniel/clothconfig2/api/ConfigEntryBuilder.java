/*
 * Every field kind returns one generic FieldBuilder, unlike Cloth Config's separate builder class
 * for each kind.
 */
package me.shedaniel.clothconfig2.api;

import me.shedaniel.clothconfig2.impl.builders.FieldBuilder;
import net.minecraft.class_2561;

/** Stand-in for Cloth Config's ConfigEntryBuilder: the field kinds the settings screen uses. */
public final class ConfigEntryBuilder {
    public FieldBuilder<Float> startFloatField(class_2561 name, float value) { return new FieldBuilder<>(name, value); }
    public FieldBuilder<Double> startDoubleField(class_2561 name, double value) { return new FieldBuilder<>(name, value); }
    public FieldBuilder<Integer> startIntField(class_2561 name, int value) { return new FieldBuilder<>(name, value); }
    public FieldBuilder<Boolean> startBooleanToggle(class_2561 name, boolean value) { return new FieldBuilder<>(name, value); }
    public FieldBuilder<Void> startTextDescription(class_2561 text) { return new FieldBuilder<>(text, null); }
}
