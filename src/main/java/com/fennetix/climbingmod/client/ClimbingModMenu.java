/*
 * Supplies the Mod Menu settings screen for the climbing mod, built with Cloth Config. The factory
 * chooses one of three screens on each open: a read-only locked notice when
 * ClimbingConfig.isServerForced is set, a one-time confirmation dialog while
 * ClimbingConfig.HAS_SEEN_WARNING is false, or otherwise the full editor from
 * createRealConfigScreen. Every editor entry is bound to a static ClimbingConfig field: it opens
 * showing the field's current value, its save consumer writes the edited value back, and the
 * saving runnable then calls ClimbingConfig.save. The ClimbingConfig static fields are therefore
 * the only state shared between this screen and the rest of the mod.
 */
package com.fennetix.climbingmod.client;

import com.fennetix.climbingmod.climbing.ClimbingConfig;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_410;
import net.minecraft.class_437;

/**
 * Registered through Mod Menu's ModMenuApi, and marked client-only by Fabric's Environment
 * annotation because it only builds screens.
 */
@Environment(EnvType.CLIENT)
public class ClimbingModMenu implements ModMenuApi {

    /**
     * The returned lambda runs with the parent screen each time Mod Menu opens the config. The
     * flags are read inside the lambda, not when the factory is created, so a change to
     * isServerForced or HAS_SEEN_WARNING takes effect on the next open.
     */
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> {
            // The locked check runs before the warning check, so a server-forced session never
            // reaches the warning dialog or the editor, even if the warning was never
            // acknowledged.
            if (ClimbingConfig.isServerForced) {
                // This builder binds no entries to ClimbingConfig fields and sets no saving
                // runnable, so closing or saving this screen cannot change or persist any setting.
                ConfigBuilder builder = ConfigBuilder.create()
                        .setParentScreen(parent)
                        .setTitle(class_2561.method_43470("Climbing Mod Settings"));
                // A single category whose only entry is the text notice below; it has no editable
                // fields.
                ConfigCategory cat = builder.getOrCreateCategory(class_2561.method_43470("LOCKED"));
                cat.addEntry(builder.entryBuilder()
                        .startTextDescription(class_2561.method_43470("§c§lSETTINGS LOCKED\n\n§fYou are currently playing on a Multiplayer Server.\nThe server is enforcing its own physics settings to prevent cheating.\n\nDisconnect to the main menu to edit your personal settings."))
                        .build());
                return builder.build();
            }

            // Shown until the user confirms once. Only the confirm branch sets the flag, so
            // cancelling brings the dialog back on the next open.
            if (!ClimbingConfig.HAS_SEEN_WARNING) {
                // The dialog is returned in place of a config screen, and its callback switches
                // screens itself through class_310.method_1551().method_1507, because the factory
                // has already returned by the time the user clicks a button.
                return new class_410(
                        (confirmed) -> {
                            if (confirmed) {
                                // The flag is set before ClimbingConfig.save is called, so
                                // whatever save stores already includes the acknowledgement.
                                ClimbingConfig.HAS_SEEN_WARNING = true;
                                ClimbingConfig.save();
                                // The editor gets the original parent rather than the dialog, so
                                // leaving the editor returns to the screen that opened the config
                                // instead of the confirmation dialog.
                                class_310.method_1551().method_1507(createRealConfigScreen(parent));
                            } else {
                                // Cancel goes straight back to the parent without touching
                                // HAS_SEEN_WARNING or saving anything.
                                class_310.method_1551().method_1507(parent);
                            }
                        },
                        class_2561.method_43470("§e§lWarning: Advanced Physics Engine"),
                        class_2561.method_43470("Changing these settings will alter the physics of the mod.\n\n" +
                                "These settings will only apply in Singleplayer, or if you are hosting a server.\n" +
                                "If you break your physics, you can delete 'climbingmod.json' in your config folder to reset them.\n\n" +
                                "Do you want to proceed?"),
                        class_2561.method_43470("I Understand"), class_2561.method_43470("Cancel")
                );
            }

            // Reached only when the server is not forcing settings and the warning has already
            // been acknowledged.
            return createRealConfigScreen(parent);
        };
    }

    /**
     * Builds the editable screen in six categories: Stamina, Jumping, Climbing, Hitboxes, Display
     * (Base) and Directional Alignment. Each entry's type matches its field, using float, double,
     * int or boolean entries, so changing a field's type in ClimbingConfig also means changing the
     * matching start call here. No range checks are applied, so any value the entry accepts is
     * stored as typed.
     */
    private class_437 createRealConfigScreen(class_437 parent) {
        // Uses the same title as the locked screen, so the two differ only in their categories and
        // entries.
        ConfigBuilder b = ConfigBuilder.create().setParentScreen(parent).setTitle(class_2561.method_43470("Climbing Mod Settings"));
        ConfigEntryBuilder eb = b.entryBuilder();

        ConfigCategory cStamina = b.getOrCreateCategory(class_2561.method_43470("Stamina"));
        // Pattern for every entry below: the field's current value is the initial value,
        // setDefaultValue is the value a reset restores, and the consumer assigns the edited value
        // back. For example, with MAX_STAMINA at 80 the field opens at 80, a reset shows 100, and
        // saving writes the shown value into MAX_STAMINA.
        cStamina.addEntry(eb.startFloatField(class_2561.method_43470("Max Stamina"), ClimbingConfig.MAX_STAMINA).setDefaultValue(100f).setSaveConsumer(v -> ClimbingConfig.MAX_STAMINA = v).build());
        cStamina.addEntry(eb.startFloatField(class_2561.method_43470("Regen Speed"), ClimbingConfig.STAMINA_REGEN_GROUND).setDefaultValue(20f).setSaveConsumer(v -> ClimbingConfig.STAMINA_REGEN_GROUND = v).build());
        // Boolean toggle that defaults to off; like the numeric entries, it changes
        // SHOW_GRAB_MESSAGES only when the user saves.
        cStamina.addEntry(eb.startBooleanToggle(class_2561.method_43470("Show Grab Messages"), ClimbingConfig.SHOW_GRAB_MESSAGES).setDefaultValue(false).setSaveConsumer(v -> ClimbingConfig.SHOW_GRAB_MESSAGES = v).build());

        ConfigCategory cJumping = b.getOrCreateCategory(class_2561.method_43470("Jumping"));

        // The three jump powers are double entries, while the air-control entry below is a float,
        // following the types of the ClimbingConfig fields they write to.
        cJumping.addEntry(eb.startDoubleField(class_2561.method_43470("Horizontal Power"), ClimbingConfig.HORIZONTAL_JUMP_POWER).setDefaultValue(0.58).setSaveConsumer(v -> ClimbingConfig.HORIZONTAL_JUMP_POWER = v).build());
        cJumping.addEntry(eb.startDoubleField(class_2561.method_43470("Vertical Power"), ClimbingConfig.VERTICAL_JUMP_POWER).setDefaultValue(0.54).setSaveConsumer(v -> ClimbingConfig.VERTICAL_JUMP_POWER = v).build());
        cJumping.addEntry(eb.startDoubleField(class_2561.method_43470("Neutral Power"), ClimbingConfig.NEUTRAL_JUMP_POWER).setDefaultValue(0.625).setSaveConsumer(v -> ClimbingConfig.NEUTRAL_JUMP_POWER = v).build());

        cJumping.addEntry(eb.startFloatField(class_2561.method_43470("Air Control Strength (Neutral Jump)"), ClimbingConfig.NEUTRAL_AIR_CONTROL).setDefaultValue(0.035f).setSaveConsumer(v -> ClimbingConfig.NEUTRAL_AIR_CONTROL = v).build());

        cJumping.addEntry(eb.startDoubleField(class_2561.method_43470("Kick Boost Strength"), ClimbingConfig.KICK_BOOST_STRENGTH).setDefaultValue(0.22).setSaveConsumer(v -> ClimbingConfig.KICK_BOOST_STRENGTH = v).build());

        // Both timing entries are whole ticks, so int fields are used; the defaults are 3 ticks of
        // grab cooldown and 5 ticks of grip grace.
        cJumping.addEntry(eb.startIntField(class_2561.method_43470("Grab Cooldown (Ticks)"), ClimbingConfig.GRAB_COOLDOWN_TICKS).setDefaultValue(3).setSaveConsumer(v -> ClimbingConfig.GRAB_COOLDOWN_TICKS = v).build());
        cJumping.addEntry(eb.startIntField(class_2561.method_43470("Grip Grace (Ticks)"), ClimbingConfig.GRIP_GRACE_PERIOD_TICKS).setDefaultValue(5).setSaveConsumer(v -> ClimbingConfig.GRIP_GRACE_PERIOD_TICKS = v).build());

        ConfigCategory cClimbing = b.getOrCreateCategory(class_2561.method_43470("Climbing"));
        cClimbing.addEntry(eb.startDoubleField(class_2561.method_43470("Snap Speed"), ClimbingConfig.SMOOTH_SNAP_SPEED).setDefaultValue(0.245).setSaveConsumer(v -> ClimbingConfig.SMOOTH_SNAP_SPEED = v).build());
        // Both offsets default to negative values (-0.15 and -0.9), so a negative value here is
        // the normal case and is stored as typed.
        cClimbing.addEntry(eb.startDoubleField(class_2561.method_43470("Wall Depth Offset"), ClimbingConfig.WALL_OFFSET).setDefaultValue(-0.15).setSaveConsumer(v -> ClimbingConfig.WALL_OFFSET = v).build());
        cClimbing.addEntry(eb.startDoubleField(class_2561.method_43470("Hang Height (Y)"), ClimbingConfig.Y_OFFSET).setDefaultValue(-0.9).setSaveConsumer(v -> ClimbingConfig.Y_OFFSET = v).build());

        ConfigCategory cHitbox = b.getOrCreateCategory(class_2561.method_43470("Hitboxes"));

        // Text description entries serve only as subheadings inside the category; they are not
        // bound to any field and save nothing.
        cHitbox.addEntry(eb.startTextDescription(class_2561.method_43470("--- Hold ---")).build());
        // Each group of three entries sets the width, height and depth of one hitbox kind. The
        // same pattern repeats for Grip, Crumble, Release, Crimp, Slippery and Kick with their own
        // defaults.
        cHitbox.addEntry(eb.startDoubleField(class_2561.method_43470("Hold Width"), ClimbingConfig.HOLD_W).setDefaultValue(0.935).setSaveConsumer(v -> ClimbingConfig.HOLD_W = v).build());
        cHitbox.addEntry(eb.startDoubleField(class_2561.method_43470("Hold Height"), ClimbingConfig.HOLD_H).setDefaultValue(0.935).setSaveConsumer(v -> ClimbingConfig.HOLD_H = v).build());
        cHitbox.addEntry(eb.startDoubleField(class_2561.method_43470("Hold Depth"), ClimbingConfig.HOLD_D).setDefaultValue(0.75).setSaveConsumer(v -> ClimbingConfig.HOLD_D = v).build());

        cHitbox.addEntry(eb.startTextDescription(class_2561.method_43470("--- Grip ---")).build());
        cHitbox.addEntry(eb.startDoubleField(class_2561.method_43470("Grip Width"), ClimbingConfig.GRIP_W).setDefaultValue(0.935).setSaveConsumer(v -> ClimbingConfig.GRIP_W = v).build());
        cHitbox.addEntry(eb.startDoubleField(class_2561.method_43470("Grip Height"), ClimbingConfig.GRIP_H).setDefaultValue(0.965).setSaveConsumer(v -> ClimbingConfig.GRIP_H = v).build());
        cHitbox.addEntry(eb.startDoubleField(class_2561.method_43470("Grip Depth"), ClimbingConfig.GRIP_D).setDefaultValue(0.75).setSaveConsumer(v -> ClimbingConfig.GRIP_D = v).build());

        cHitbox.addEntry(eb.startTextDescription(class_2561.method_43470("--- Crumble ---")).build());
        cHitbox.addEntry(eb.startDoubleField(class_2561.method_43470("Crumble Width"), ClimbingConfig.CRUMBLE_W).setDefaultValue(0.935).setSaveConsumer(v -> ClimbingConfig.CRUMBLE_W = v).build());
        cHitbox.addEntry(eb.startDoubleField(class_2561.method_43470("Crumble Height"), ClimbingConfig.CRUMBLE_H).setDefaultValue(0.935).setSaveConsumer(v -> ClimbingConfig.CRUMBLE_H = v).build());
        cHitbox.addEntry(eb.startDoubleField(class_2561.method_43470("Crumble Depth"), ClimbingConfig.CRUMBLE_D).setDefaultValue(0.75).setSaveConsumer(v -> ClimbingConfig.CRUMBLE_D = v).build());

        cHitbox.addEntry(eb.startTextDescription(class_2561.method_43470("--- Release ---")).build());
        cHitbox.addEntry(eb.startDoubleField(class_2561.method_43470("Release Width"), ClimbingConfig.RELEASE_W).setDefaultValue(0.94).setSaveConsumer(v -> ClimbingConfig.RELEASE_W = v).build());
        cHitbox.addEntry(eb.startDoubleField(class_2561.method_43470("Release Height"), ClimbingConfig.RELEASE_H).setDefaultValue(0.94).setSaveConsumer(v -> ClimbingConfig.RELEASE_H = v).build());
        cHitbox.addEntry(eb.startDoubleField(class_2561.method_43470("Release Depth"), ClimbingConfig.RELEASE_D).setDefaultValue(0.75).setSaveConsumer(v -> ClimbingConfig.RELEASE_D = v).build());

        cHitbox.addEntry(eb.startTextDescription(class_2561.method_43470("--- Crimp ---")).build());
        cHitbox.addEntry(eb.startDoubleField(class_2561.method_43470("Crimp Width"), ClimbingConfig.CRIMP_W).setDefaultValue(0.93).setSaveConsumer(v -> ClimbingConfig.CRIMP_W = v).build());
        cHitbox.addEntry(eb.startDoubleField(class_2561.method_43470("Crimp Height"), ClimbingConfig.CRIMP_H).setDefaultValue(0.93).setSaveConsumer(v -> ClimbingConfig.CRIMP_H = v).build());
        cHitbox.addEntry(eb.startDoubleField(class_2561.method_43470("Crimp Depth"), ClimbingConfig.CRIMP_D).setDefaultValue(0.75).setSaveConsumer(v -> ClimbingConfig.CRIMP_D = v).build());

        cHitbox.addEntry(eb.startTextDescription(class_2561.method_43470("--- Slippery ---")).build());
        // Slippery and Kick share the defaults 0.985, 0.97 and 0.65, wider and shallower than the
        // 0.75 depth used by the other hitbox groups.
        cHitbox.addEntry(eb.startDoubleField(class_2561.method_43470("Slippery Width"), ClimbingConfig.SLIPPERY_W).setDefaultValue(0.985).setSaveConsumer(v -> ClimbingConfig.SLIPPERY_W = v).build());
        cHitbox.addEntry(eb.startDoubleField(class_2561.method_43470("Slippery Height"), ClimbingConfig.SLIPPERY_H).setDefaultValue(0.97).setSaveConsumer(v -> ClimbingConfig.SLIPPERY_H = v).build());
        cHitbox.addEntry(eb.startDoubleField(class_2561.method_43470("Slippery Depth"), ClimbingConfig.SLIPPERY_D).setDefaultValue(0.65).setSaveConsumer(v -> ClimbingConfig.SLIPPERY_D = v).build());

        cHitbox.addEntry(eb.startTextDescription(class_2561.method_43470("--- Kick ---")).build());
        cHitbox.addEntry(eb.startDoubleField(class_2561.method_43470("Kick Width"), ClimbingConfig.KICK_W).setDefaultValue(0.985).setSaveConsumer(v -> ClimbingConfig.KICK_W = v).build());
        cHitbox.addEntry(eb.startDoubleField(class_2561.method_43470("Kick Height"), ClimbingConfig.KICK_H).setDefaultValue(0.97).setSaveConsumer(v -> ClimbingConfig.KICK_H = v).build());
        cHitbox.addEntry(eb.startDoubleField(class_2561.method_43470("Kick Depth"), ClimbingConfig.KICK_D).setDefaultValue(0.65).setSaveConsumer(v -> ClimbingConfig.KICK_D = v).build());

        // Position, rotation and scale floats for the base display. The defaults are -0.5, -0.5
        // and 0 for position, 180 on the Y rotation, and scale 1, 1 and 0.2, with Z labelled as
        // thickness.
        ConfigCategory cBase = b.getOrCreateCategory(class_2561.method_43470("Display (Base)"));
        cBase.addEntry(eb.startFloatField(class_2561.method_43470("Base Pos X"), ClimbingConfig.WALL_POS_X).setDefaultValue(-0.5f).setSaveConsumer(v -> ClimbingConfig.WALL_POS_X = v).build());
        cBase.addEntry(eb.startFloatField(class_2561.method_43470("Base Pos Y"), ClimbingConfig.WALL_POS_Y).setDefaultValue(-0.5f).setSaveConsumer(v -> ClimbingConfig.WALL_POS_Y = v).build());
        cBase.addEntry(eb.startFloatField(class_2561.method_43470("Base Pos Z"), ClimbingConfig.WALL_POS_Z).setDefaultValue(0.0f).setSaveConsumer(v -> ClimbingConfig.WALL_POS_Z = v).build());
        cBase.addEntry(eb.startFloatField(class_2561.method_43470("Base Rot X"), ClimbingConfig.WALL_ROT_X).setDefaultValue(0.0f).setSaveConsumer(v -> ClimbingConfig.WALL_ROT_X = v).build());
        cBase.addEntry(eb.startFloatField(class_2561.method_43470("Base Rot Y"), ClimbingConfig.WALL_ROT_Y).setDefaultValue(180.0f).setSaveConsumer(v -> ClimbingConfig.WALL_ROT_Y = v).build());
        cBase.addEntry(eb.startFloatField(class_2561.method_43470("Base Rot Z"), ClimbingConfig.WALL_ROT_Z).setDefaultValue(0.0f).setSaveConsumer(v -> ClimbingConfig.WALL_ROT_Z = v).build());
        cBase.addEntry(eb.startFloatField(class_2561.method_43470("Scale X"), ClimbingConfig.WALL_SCALE_X).setDefaultValue(1.0f).setSaveConsumer(v -> ClimbingConfig.WALL_SCALE_X = v).build());
        cBase.addEntry(eb.startFloatField(class_2561.method_43470("Scale Y"), ClimbingConfig.WALL_SCALE_Y).setDefaultValue(1.0f).setSaveConsumer(v -> ClimbingConfig.WALL_SCALE_Y = v).build());
        cBase.addEntry(eb.startFloatField(class_2561.method_43470("Scale Z (Thickness)"), ClimbingConfig.WALL_SCALE_Z).setDefaultValue(0.2f).setSaveConsumer(v -> ClimbingConfig.WALL_SCALE_Z = v).build());

        // Holds one X, Y, Z float triple per compass direction, each under a text subheading. The
        // defaults differ by direction, for example North Z 0.3 against South Z -0.3, and East X
        // 0.2 against West X 0.8.
        ConfigCategory cAlign = b.getOrCreateCategory(class_2561.method_43470("Directional Alignment"));
        cAlign.addEntry(eb.startTextDescription(class_2561.method_43470("--- NORTH ---")).build());
        cAlign.addEntry(eb.startFloatField(class_2561.method_43470("North X"), ClimbingConfig.NORTH_X).setDefaultValue(0.0f).setSaveConsumer(v -> ClimbingConfig.NORTH_X = v).build());
        cAlign.addEntry(eb.startFloatField(class_2561.method_43470("North Y"), ClimbingConfig.NORTH_Y).setDefaultValue(0.0f).setSaveConsumer(v -> ClimbingConfig.NORTH_Y = v).build());
        cAlign.addEntry(eb.startFloatField(class_2561.method_43470("North Z"), ClimbingConfig.NORTH_Z).setDefaultValue(0.3f).setSaveConsumer(v -> ClimbingConfig.NORTH_Z = v).build());

        cAlign.addEntry(eb.startTextDescription(class_2561.method_43470("--- SOUTH ---")).build());
        cAlign.addEntry(eb.startFloatField(class_2561.method_43470("South X"), ClimbingConfig.SOUTH_X).setDefaultValue(1.0f).setSaveConsumer(v -> ClimbingConfig.SOUTH_X = v).build());
        cAlign.addEntry(eb.startFloatField(class_2561.method_43470("South Y"), ClimbingConfig.SOUTH_Y).setDefaultValue(0.0f).setSaveConsumer(v -> ClimbingConfig.SOUTH_Y = v).build());
        cAlign.addEntry(eb.startFloatField(class_2561.method_43470("South Z"), ClimbingConfig.SOUTH_Z).setDefaultValue(-0.3f).setSaveConsumer(v -> ClimbingConfig.SOUTH_Z = v).build());

        cAlign.addEntry(eb.startTextDescription(class_2561.method_43470("--- EAST ---")).build());
        cAlign.addEntry(eb.startFloatField(class_2561.method_43470("East X"), ClimbingConfig.EAST_X).setDefaultValue(0.2f).setSaveConsumer(v -> ClimbingConfig.EAST_X = v).build());
        cAlign.addEntry(eb.startFloatField(class_2561.method_43470("East Y"), ClimbingConfig.EAST_Y).setDefaultValue(0.0f).setSaveConsumer(v -> ClimbingConfig.EAST_Y = v).build());
        cAlign.addEntry(eb.startFloatField(class_2561.method_43470("East Z"), ClimbingConfig.EAST_Z).setDefaultValue(-0.5f).setSaveConsumer(v -> ClimbingConfig.EAST_Z = v).build());

        cAlign.addEntry(eb.startTextDescription(class_2561.method_43470("--- WEST ---")).build());
        cAlign.addEntry(eb.startFloatField(class_2561.method_43470("West X"), ClimbingConfig.WEST_X).setDefaultValue(0.8f).setSaveConsumer(v -> ClimbingConfig.WEST_X = v).build());
        cAlign.addEntry(eb.startFloatField(class_2561.method_43470("West Y"), ClimbingConfig.WEST_Y).setDefaultValue(0.0f).setSaveConsumer(v -> ClimbingConfig.WEST_Y = v).build());
        cAlign.addEntry(eb.startFloatField(class_2561.method_43470("West Z"), ClimbingConfig.WEST_Z).setDefaultValue(0.5f).setSaveConsumer(v -> ClimbingConfig.WEST_Z = v).build());

        // Cloth Config runs the entries' save consumers before the saving runnable, so
        // ClimbingConfig.save sees every field already updated.
        b.setSavingRunnable(ClimbingConfig::save);
        // Returns the built screen to whichever caller asked for it: either the factory directly
        // or the confirm branch of the warning dialog.
        return b.build();
    }
}
