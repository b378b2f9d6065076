package net.minecraft;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;

/** Stand-in for Minecraft's ConfirmScreen: its two buttons call the callback with true or false. */
public class class_410 extends class_437 {
    public final BooleanConsumer field_2403;
    public final class_2561 field_2401, field_2402, field_2399;

    public class_410(BooleanConsumer callback, class_2561 title, class_2561 message, class_2561 yesText, class_2561 noText) {
        super(title);
        field_2403 = callback;
        field_2401 = message;
        field_2402 = yesText;
        field_2399 = noText;
    }
}
