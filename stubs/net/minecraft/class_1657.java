package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** Stand-in for Minecraft's PlayerEntity: ticks, travels, and keeps the chat and action-bar lines it was shown. */
public abstract class class_1657 extends class_1297 {
    public final List<class_2561> chat = new ArrayList<>(), actionBar = new ArrayList<>();

    protected class_1657(class_1937 world, UUID uuid) {
        super(world, 0.6f, 1.8f);
        method_5826(uuid);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        method_6091(movementInput());
    }

    /** Moves by the velocity, then applies gravity and drag; only the client moves its player, the server follows it. */
    public void method_6091(class_243 movementInput) {
        if (!method_73183().method_8608()) return;
        move(method_18798());
        class_243 velocity = method_18798();
        method_18800(velocity.field_1352 * 0.91, (velocity.field_1351 - 0.08) * 0.98, velocity.field_1350 * 0.91);
    }

    public void method_7353(class_2561 message, boolean overlay) {
        (overlay ? actionBar : chat).add(message);
    }

    protected class_243 movementInput() {
        return class_243.field_1353;
    }
}
