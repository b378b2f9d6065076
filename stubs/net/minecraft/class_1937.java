package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Stand-in for Minecraft's World: a block grid, its entities, and the sounds played in it. */
public abstract class class_1937 {
    final Map<class_2338, class_2680> blocks;
    final List<class_1297> entities;
    public final List<Map.Entry<class_2338, class_3414>> sounds = new ArrayList<>();

    protected class_1937(Map<class_2338, class_2680> blocks, List<class_1297> entities) {
        this.blocks = blocks;
        this.entities = entities;
    }

    public abstract boolean method_8608();

    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        blocks.put(pos, state);
        return true;
    }

    public boolean method_8649(class_1297 entity) {
        return entities.add(entity);
    }

    public <T extends class_1297> List<T> method_18467(Class<T> type, class_238 box) {
        return entities.stream().filter(type::isInstance).map(type::cast).filter(entity -> entity.method_5829().method_994(box)).toList();
    }

    /**
     * Only records position and sound; the player, category, volume and pitch are ignored and no
     * sound plays.
     */
    public void method_8396(class_1657 source, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.add(Map.entry(pos, sound));
    }
}
