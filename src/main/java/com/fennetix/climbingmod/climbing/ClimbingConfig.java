/*
 * Holds the climbing tunables as static fields that other classes read directly, and keeps them in
 * climbingmod.json in the Fabric config directory. load reads the file with Gson into a ConfigData
 * and calls apply to copy every value back onto the statics; if the file is missing it calls save
 * instead. save builds a fresh ConfigData, whose field initializers snapshot the current statics,
 * and writes it as pretty-printed JSON. Because Gson fills an instance built the same way, a key
 * missing from the file keeps its current static value. Both methods print and swallow any
 * exception.
 */
package com.fennetix.climbingmod.climbing;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

import net.fabricmc.loader.api.FabricLoader;

public class ClimbingConfig {
    public static float MAX_STAMINA = 100.0f;
    public static float STAMINA_REGEN_GROUND = 20.0f;

    public static double HORIZONTAL_JUMP_POWER = 0.58; // Horizontal
    public static double VERTICAL_JUMP_POWER = 0.54;   // Vertical
    public static double NEUTRAL_JUMP_POWER = 0.625;
    public static float NEUTRAL_AIR_CONTROL = 0.035f;
    public static double KICK_BOOST_STRENGTH = 0.22;
    public static int GRAB_COOLDOWN_TICKS = 3;
    public static int GRIP_GRACE_PERIOD_TICKS = 5;
    public static double SMOOTH_SNAP_SPEED = 0.245;
    public static double WALL_OFFSET = -0.15; // How far out from the wall to move when attached
    public static double Y_OFFSET = -0.9; // How far down from eye level to move when attached
    /**
     * Hitbox sizes per hold type, read by HoldType.getHitboxDimensions on every call, so new
     * values from apply take effect on the next call.
     */
    public static double HOLD_W = 0.935, HOLD_H = 0.935, HOLD_D = 0.75;
    public static double GRIP_W = 0.935, GRIP_H = 0.965, GRIP_D = 0.75;
    public static double CRUMBLE_W = 0.935, CRUMBLE_H = 0.935, CRUMBLE_D = 0.75;
    public static double RELEASE_W = 0.94, RELEASE_H = 0.94, RELEASE_D = 0.75;
    public static double CRIMP_W = 0.93, CRIMP_H = 0.93, CRIMP_D = 0.75;
    public static double SLIPPERY_W = 0.985, SLIPPERY_H = 0.97, SLIPPERY_D = 0.65;
    public static double KICK_W = 0.985, KICK_H = 0.97, KICK_D = 0.65;
    /**
     * Display transform shared by all facings in WallDisplayHandler; rotation is in degrees and
     * converted to radians there, and WALL_ROT_Y is further shifted by the frame's facing.
     */
    public static float WALL_POS_X = -0.5f, WALL_POS_Y = -0.5f, WALL_POS_Z = 0.0f;
    public static float WALL_ROT_X = 0.0f, WALL_ROT_Y = 180.0f, WALL_ROT_Z = 0.0f;
    public static float WALL_SCALE_X = 1.0f, WALL_SCALE_Y = 1.0f, WALL_SCALE_Z = 0.2f;
    /**
     * Per-facing offsets that WallDisplayHandler adds to WALL_POS_X/Y/Z for the matching facing.
     */
    public static float NORTH_X = 0.0f, NORTH_Y = 0.0f, NORTH_Z = 0.3f;
    public static float SOUTH_X = 1.0f, SOUTH_Y = 0.0f, SOUTH_Z = -0.3f;
    public static float EAST_X = 0.2f, EAST_Y = 0.0f, EAST_Z = -0.5f;
    public static float WEST_X = 0.8f, WEST_Y = 0.0f, WEST_Z = 0.5f;

    public static boolean SHOW_GRAB_MESSAGES = false;
    /**
     * Only save checks this; load does not, so it still applies the file while this is set.
     */
    public static boolean isServerForced = false;
    public static boolean HAS_SEEN_WARNING = false;
	
	/**
	 * Resolved once, when the class is first loaded.
	 */
	private static final File FILE = new File(FabricLoader.getInstance().getConfigDir().toFile(), "climbingmod.json");
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

	public static void save() {
        if (isServerForced) return; // Don't save if server has overwritten your local settings
		// FileWriter creates or truncates the file; if writing fails, the file may be left partly
		// written.
		try (FileWriter writer = new FileWriter(FILE)) {
			GSON.toJson(new ConfigData(), writer);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void load() {
		// A missing file gets the current values written out and is not read back; when
		// isServerForced is set, nothing is written.
		if (!FILE.exists()) { save(); return; }
		try (FileReader reader = new FileReader(FILE)) {
			// Gson returns null for an empty file, so the statics are then left unchanged; a parse
			// error also leaves them unchanged because apply is never reached.
			ConfigData data = GSON.fromJson(reader, ConfigData.class);
			if (data != null) data.apply();
		} catch (Exception e) { e.printStackTrace(); }
	}

	/**
	 * The short field names are the JSON keys, so renaming one makes existing files lose that
	 * setting, which then keeps its current value.
	 */
	private static class ConfigData {
		float sMax = MAX_STAMINA, sReg = STAMINA_REGEN_GROUND;
		double jH = HORIZONTAL_JUMP_POWER, jV = VERTICAL_JUMP_POWER, jN = NEUTRAL_JUMP_POWER;
		float airControl = NEUTRAL_AIR_CONTROL;
		double kickBoost = KICK_BOOST_STRENGTH;
		int jCD = GRAB_COOLDOWN_TICKS, jGP = GRIP_GRACE_PERIOD_TICKS;
		double snap = SMOOTH_SNAP_SPEED, wOff = WALL_OFFSET, yOff = Y_OFFSET;
		double hw1 = HOLD_W, hh1 = HOLD_H, hd1 = HOLD_D;
		double hw2 = GRIP_W, hh2 = GRIP_H, hd2 = GRIP_D;
		double hw3 = CRUMBLE_W, hh3 = CRUMBLE_H, hd3 = CRUMBLE_D;
		double hw4 = RELEASE_W, hh4 = RELEASE_H, hd4 = RELEASE_D;
		double hw5 = CRIMP_W, hh5 = CRIMP_H, hd5 = CRIMP_D;
		double hw6 = SLIPPERY_W, hh6 = SLIPPERY_H, hd6 = SLIPPERY_D;
		double hw7 = KICK_W, hh7 = KICK_H, hd7 = KICK_D;
		// position, rotation, and scale, individual and directional positions
		float px = WALL_POS_X, py = WALL_POS_Y, pz = WALL_POS_Z;
		float rx = WALL_ROT_X, ry = WALL_ROT_Y, rz = WALL_ROT_Z;
		float sx = WALL_SCALE_X, sy = WALL_SCALE_Y, sz = WALL_SCALE_Z;
		float nx = NORTH_X, ny = NORTH_Y, nz = NORTH_Z;
		float shx = SOUTH_X, shy = SOUTH_Y, shz = SOUTH_Z;
		float ex = EAST_X, ey = EAST_Y, ez = EAST_Z;
		float wx = WEST_X, wy = WEST_Y, wz = WEST_Z;
        boolean showMsgs = SHOW_GRAB_MESSAGES;
        boolean seenWarning = HAS_SEEN_WARNING;

		/**
		 * Copies every field with no range checks, so any number in the file, negative or zero,
		 * goes straight into the statics.
		 */
		void apply() {
			MAX_STAMINA = sMax; STAMINA_REGEN_GROUND = sReg; HORIZONTAL_JUMP_POWER = jH; VERTICAL_JUMP_POWER = jV; NEUTRAL_JUMP_POWER = jN;
			NEUTRAL_AIR_CONTROL = airControl;
			KICK_BOOST_STRENGTH = kickBoost;
			GRAB_COOLDOWN_TICKS = jCD; GRIP_GRACE_PERIOD_TICKS = jGP; SMOOTH_SNAP_SPEED = snap; WALL_OFFSET = wOff; Y_OFFSET = yOff;
			HOLD_W = hw1; HOLD_H = hh1; HOLD_D = hd1;
			GRIP_W = hw2; GRIP_H = hh2; GRIP_D = hd2;
			CRUMBLE_W = hw3; CRUMBLE_H = hh3; CRUMBLE_D = hd3;
			RELEASE_W = hw4; RELEASE_H = hh4; RELEASE_D = hd4;
			CRIMP_W = hw5; CRIMP_H = hh5; CRIMP_D = hd5;
			SLIPPERY_W = hw6; SLIPPERY_H = hh6; SLIPPERY_D = hd6;
			KICK_W = hw7; KICK_H = hh7; KICK_D = hd7;
			WALL_POS_X = px; WALL_POS_Y = py; WALL_POS_Z = pz;
			WALL_ROT_X = rx; WALL_ROT_Y = ry; WALL_ROT_Z = rz;
			WALL_SCALE_X = sx; WALL_SCALE_Y = sy; WALL_SCALE_Z = sz;
			NORTH_X = nx; NORTH_Y = ny; NORTH_Z = nz;
			SOUTH_X = shx; SOUTH_Y = shy; SOUTH_Z = shz;
			EAST_X = ex; EAST_Y = ey; EAST_Z = ez;
			WEST_X = wx; WEST_Y = wy; WEST_Z = wz;
            SHOW_GRAB_MESSAGES = showMsgs;
            HAS_SEEN_WARNING = seenWarning;
		}
	}
}
