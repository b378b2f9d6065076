/*
 * Defines three payloads under the "cgmc" namespace, each a record whose codec pairs a private
 * write with a read of the same field order, so changing one side alone shifts every later value.
 * registerC2SPackets registers the jump codec and a receiver that repeats the client's hold
 * release on the server player, which keeps hold state and stamina in step on both sides.
 * registerS2CPackets only registers the codecs of the config sync and the crumble start, with no
 * receiver.
 */
package com.fennetix.climbingmod.network;

import com.fennetix.climbingmod.climbing.ClimbingConfig;
import com.fennetix.climbingmod.util.ClimbingPlayer;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/**
 * Payload ids, payloads and their codecs. The jump goes from client to server; the config sync and the crumble start
 * go from server to client.
 */
public class ModPackets {
    /**
     * Each payload's method_56479 returns its id from here, and the same id is given to the
     * registry, which is how a payload is matched with its codec and receiver.
     */
    public static final class_8710.class_9154<ConfigSyncPayload> CONFIG_SYNC_ID = new class_8710.class_9154<>(class_2960.method_60655("cgmc", "config_sync"));
    public static final class_8710.class_9154<JumpPayload> JUMP_PACKET_ID = new class_8710.class_9154<>(class_2960.method_60655("cgmc", "jump"));
    public static final class_8710.class_9154<CrumbleStartPayload> CRUMBLE_START_ID = new class_8710.class_9154<>(class_2960.method_60655("cgmc", "crumble_start"));

    public static void registerC2SPackets() {
        PayloadTypeRegistry.playC2S().register(JUMP_PACKET_ID, JumpPayload.CODEC);
        // Does for the sending player what CgmcClient.handleJump did on the client.
        ServerPlayNetworking.registerGlobalReceiver(JUMP_PACKET_ID, (payload, context) -> {
            ClimbingPlayer cp = (ClimbingPlayer) context.player();
            // While holding, the server releases the hold, starts the grab cooldown, takes 5
            // stamina and applies the client's velocity; otherwise only a mid-air jump reaches
            // triggerJump, and a jump that is neither on a hold nor mid-air does nothing here.
            if (cp.isOnHold()) {
                cp.setOnHold(false, null, null, null, null);
                cp.setGrabCooldown(ClimbingConfig.GRAB_COOLDOWN_TICKS);
                // ClimbingTest expects this same 5-point cost on the client and on the server
                // player, e.g. 60 stamina becomes 55 on both.
                cp.addStamina(-5.0f);
                context.player().method_18799(payload.velocity());
            } else if (payload.midAir()) {
                cp.triggerJump();
            }
        });
    }

    public static void registerS2CPackets() {
        PayloadTypeRegistry.playS2C().register(CONFIG_SYNC_ID, ConfigSyncPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(CRUMBLE_START_ID, CrumbleStartPayload.CODEC);
    }

    /** The server's settings, in the order CgmcMain passes them. */
    public record ConfigSyncPayload(float maxStamina, float regen, double hJump, double vJump, double nJump, float airCtrl, double kickStr,
                                    int grabCD, int gripGP, double snap, double wOff, double yOff,
                                    double hw1, double hh1, double hd1, double hw2, double hh2, double hd2, double hw3, double hh3, double hd3,
                                    double hw4, double hh4, double hd4, double hw5, double hh5, double hd5, double hw6, double hh6, double hd6,
                                    double hw7, double hh7, double hd7) implements class_8710 {
        /**
         * write and read both walk the 33 components in declaration order: 3 floats, 28 doubles
         * and 2 ints, so one sync is 3×4 + 28×8 + 2×4 = 244 bytes.
         */
        public static final class_9139<class_2540, ConfigSyncPayload> CODEC = class_9139.method_56438(ConfigSyncPayload::write, ConfigSyncPayload::read);

        private void write(class_2540 buf) {
            buf.writeFloat(maxStamina).writeFloat(regen).writeDouble(hJump).writeDouble(vJump).writeDouble(nJump).writeFloat(airCtrl).writeDouble(kickStr);
            buf.writeInt(grabCD).writeInt(gripGP);
            // The array order is the wire order of the last 24 doubles and must match the
            // readDouble calls that fill the constructor from snap to hd7.
            for (double value : new double[] {snap, wOff, yOff, hw1, hh1, hd1, hw2, hh2, hd2, hw3, hh3, hd3, hw4, hh4, hd4, hw5, hh5, hd5, hw6, hh6, hd6, hw7, hh7, hd7}) {
                buf.writeDouble(value);
            }
        }

        private static ConfigSyncPayload read(class_2540 buf) {
            // Java evaluates arguments left to right, so each read fills the component at the same
            // position in the record.
            return new ConfigSyncPayload(buf.readFloat(), buf.readFloat(), buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readFloat(), buf.readDouble(),
                    buf.readInt(), buf.readInt(), buf.readDouble(), buf.readDouble(), buf.readDouble(),
                    buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readDouble(),
                    buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readDouble(),
                    buf.readDouble(), buf.readDouble(), buf.readDouble());
        }

        @Override
        public class_9154<ConfigSyncPayload> method_56479() {
            return CONFIG_SYNC_ID;
        }
    }

    /** A jump: the velocity the client gave itself (zero when it held nothing), and whether it was in the air. */
    public record JumpPayload(class_243 velocity, boolean midAir) implements class_8710 {
        /**
         * Reads the three doubles and the flag in write's order: 3×8 + 1 = 25 bytes per jump.
         */
        public static final class_9139<class_2540, JumpPayload> CODEC = class_9139.method_56438(JumpPayload::write,
                buf -> new JumpPayload(new class_243(buf.readDouble(), buf.readDouble(), buf.readDouble()), buf.readBoolean()));

        private void write(class_2540 buf) {
            buf.writeDouble(velocity.field_1352).writeDouble(velocity.field_1351).writeDouble(velocity.field_1350).writeBoolean(midAir);
        }

        @Override
        public class_9154<JumpPayload> method_56479() {
            return JUMP_PACKET_ID;
        }
    }

    /** A crumbling hold the player grabbed: its block, facing and seconds until it breaks. */
    public record CrumbleStartPayload(class_2338 pos, class_2350 dir, float duration) implements class_8710 {
        /**
         * The position goes as three ints and the facing as its ordinal, mapped back through
         * class_2350.values(), so both ends need the same constant order; with the float that is
         * 4×4 + 4 = 20 bytes.
         */
        public static final class_9139<class_2540, CrumbleStartPayload> CODEC = class_9139.method_56438(CrumbleStartPayload::write,
                buf -> new CrumbleStartPayload(new class_2338(buf.readInt(), buf.readInt(), buf.readInt()), class_2350.values()[buf.readInt()], buf.readFloat()));

        private void write(class_2540 buf) {
            buf.writeInt(pos.method_10263()).writeInt(pos.method_10264()).writeInt(pos.method_10260()).writeInt(dir.ordinal()).writeFloat(duration);
        }

        @Override
        public class_9154<CrumbleStartPayload> method_56479() {
            return CRUMBLE_START_ID;
        }
    }
}
