/*
 * Adds climbing-hold state to class_1657 instances and exposes it through the ClimbingPlayer
 * methods: stamina, the hold being gripped with its position and facing, and several countdown
 * timers. On each method_5773 call, onTick first runs updateHoldStates, which keeps, drops or
 * replaces the hold by testing a small sensor box against the hitboxes of nearby hold blocks and
 * item frames. onTick then charges or refills stamina and pulls the player toward a target point
 * beside the hold. setOnHold is where hold state is switched and the per-hold fields are reset.
 * onTravel adds steering during the short window opened by setNeutralJump, and every tenth call
 * onTick also refreshes and prunes the wall displays linked to nearby frames.
 */
package com.fennetix.climbingmod.mixin;

import com.fennetix.climbingmod.CgmcMain;
import com.fennetix.climbingmod.climbing.ClimbingConfig;
import com.fennetix.climbingmod.climbing.CrumbleHandler;
import com.fennetix.climbingmod.climbing.HoldType;
import com.fennetix.climbingmod.climbing.WallDisplayHandler;
import com.fennetix.climbingmod.network.ModPackets;
import com.fennetix.climbingmod.util.ClimbingPlayer;

import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_1533;
import net.minecraft.class_1657;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2738;
import net.minecraft.class_2741;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_8113;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public abstract class PlayerMixin implements ClimbingPlayer {
    /**
     * Kept between 0 and MAX_STAMINA by setStamina; starts full.
     */
    @Unique
    private float stamina = ClimbingConfig.MAX_STAMINA;
    @Unique
    private boolean onHold = false;
    @Unique
    private HoldType currentHold = null;
    @Unique
    private class_2338 currentHoldPos = null;
    @Unique
    private class_2350 holdDirection = null;
    @Unique
    private class_243 grabPos = null;
    /**
     * Counts down once per updateHoldStates call; while above zero, a GRIP hold can be newly
     * grabbed, not only kept.
     */
    @Unique
    private int gripGracePeriod = 0;
    /**
     * While above zero, updateHoldStates decrements it and returns early, so nothing is grabbed or
     * dropped and lastHoldCooldown does not count down.
     */
    @Unique
    private int grabCooldown = 0;
    /**
     * Extra downward speed built up on a SLIPPERY hold; every setOnHold call zeroes it.
     */
    @Unique
    private float carrySpeed = 0;
    @Unique
    private boolean neutralJump = false;
    /**
     * Counted down in onTravel, not in updateHoldStates.
     */
    @Unique
    private int neutralAirTimer = 0;
    /**
     * The hold just released; the search skips this position while lastHoldCooldown is above zero,
     * so a released hold is not grabbed again at once.
     */
    @Unique
    private class_2338 lastHoldPos = null;
    @Unique
    private int lastHoldCooldown = 0;

    @Override
    public float getStamina() {
        return stamina;
    }

    @Override
    public void setStamina(float stamina) {
        // Clamps the value: with stamina at 1, addStamina(-3) stores 0, and any value above
        // MAX_STAMINA stores MAX_STAMINA.
        this.stamina = Math.max(0, Math.min(stamina, ClimbingConfig.MAX_STAMINA));
    }

    @Override
    public void addStamina(float amount) {
        setStamina(this.stamina + amount);
    }

    @Override
    public boolean isOnHold() {
        return onHold;
    }

    @Override
    public HoldType getCurrentHoldType() {
        return currentHold;
    }

    @Override
    public class_2338 getCurrentHoldPos() {
        return currentHoldPos;
    }

    @Override
    public void triggerJump() {
        // Opens the window in which updateHoldStates accepts a GRIP hold the player is not already
        // on.
        this.gripGracePeriod = ClimbingConfig.GRIP_GRACE_PERIOD_TICKS;
    }

    @Override
    public void setGrabCooldown(int ticks) {
        this.grabCooldown = ticks;
    }

    @Override
    public float getCarrySpeed() {
        return carrySpeed;
    }

    @Override
    public void setCarrySpeed(float speed) {
        this.carrySpeed = speed;
    }

    @Override
    public boolean isNeutralJump() {
        return neutralJump;
    }

    @Override
    public void setNeutralJump(boolean neutral) {
        this.neutralJump = neutral;
        if (neutral) {
            this.neutralAirTimer = 15; // Detection window (0.75s)
        }
    }

    @Override
    public class_2350 getHoldDirection() {
        return holdDirection;
    }

    @Override
    public void setOnHold(boolean onHold, HoldType type, class_2338 holdPos, class_2350 direction, class_243 grabPos) {
        // Only a change from holding to not holding records the old position; a release while
        // nothing is held leaves lastHoldPos as it was.
        if (!onHold && this.onHold && this.currentHoldPos != null) {
            this.lastHoldPos = this.currentHoldPos;
            // The search runs after the decrement, so it sees 8 down to 1 and skips this position
            // on the next 8 updateHoldStates calls that get past the grabCooldown check.
            this.lastHoldCooldown = 9; 
        }

        this.onHold = onHold;
        this.currentHold = type;
        this.currentHoldPos = holdPos;
        this.holdDirection = direction;
        this.grabPos = grabPos;
        this.carrySpeed = 0; // Reset carry speed on state change
        // Grabbing ends neutral-jump steering, but releasing leaves it alone, which lets the
        // crumble case call setNeutralJump(true) and then release without losing it.
        if (onHold) {
            this.neutralJump = false;
            this.neutralAirTimer = 0;
        }
    }

    @Unique
    private void updateHoldStates() {
        class_1657 player = (class_1657) (Object) this;

        // Where method_8608 is true, the logic runs only if CgmcMain.isServerSupported is set.
        if (player.method_73183().method_8608()) {
            if (!CgmcMain.isServerSupported) return;
        }

        if (gripGracePeriod > 0) gripGracePeriod--;
        if (grabCooldown > 0) {
            grabCooldown--;
            return;
        }
        if (lastHoldCooldown > 0) lastHoldCooldown--;

        // When method_24828 is true, any hold is released and grabbing is blocked for the next 8
        // calls; no search is made.
        if (player.method_24828()) {
            if (onHold) {
                setOnHold(false, null, null, null, null);
                setGrabCooldown(8);
            }
            return;
        }

        // A held hold is checked first, and zero stamina, a broken CRUMBLE block, or a single hold
        // whose block no longer maps to the same HoldType each release it.
        if (onHold && currentHold != null) {
            if (stamina <= 0) {
                setOnHold(false, null, null, null, null);
                return;
            }
            if (currentHold == HoldType.CRUMBLE && CrumbleHandler.isBroken(player, currentHoldPos)) {
                setNeutralJump(true);
                setOnHold(false, null, null, null, null);
                return;
            }
            // A held hold that is not whole-surface never reaches the search below, so the player
            // cannot switch to a nearer single hold without letting go first; whole-surface holds
            // fall through so the grip can slide along the wall.
            if (!currentHold.getData().grabWholeSurface()) {
                class_2680 state = player.method_73183().method_8320(currentHoldPos);
                if (HoldType.fromBlock(state.method_26204()) != currentHold) {
                    setOnHold(false, null, null, null, null);
                    return;
                }
                // A single hold is kept while its block is still there
                return;
            }
        }

        // Hitbox-based detection (SENSOR)
        double headY = player.method_23318() + player.method_5751();
        // The sensor is a 0.2-unit cube centred on headY, and a hold counts only if its hitbox
        // from createHoldHitbox overlaps it.
        class_238 headSensor = new class_238(player.method_23317() - 0.1, headY - 0.1, player.method_23321() - 0.1, 
                                   player.method_23317() + 0.1, headY + 0.1, player.method_23321() + 0.1);

        class_2338 closestPos = null;
        HoldType closestType = null;
        class_2350 closestDirection = null;
        double closestDist = Double.MAX_VALUE;

        // Search area
        class_238 searchBox = headSensor.method_1014(2.0);
        // Tests every block position between the int-cast corners of searchBox, which reaches 2
        // units beyond the sensor on each side.
        for (class_2338 pos : class_2338.method_10094((int)searchBox.field_1323, (int)searchBox.field_1322, (int)searchBox.field_1321, (int)searchBox.field_1320, (int)searchBox.field_1325, (int)searchBox.field_1324)) {
            if (lastHoldCooldown > 0 && pos.equals(lastHoldPos)) continue;

            class_2680 state = player.method_73183().method_8320(pos);
            HoldType type = HoldType.fromBlock(state.method_26204());
            if (type != null && !type.getData().grabWholeSurface()) {
                if (CrumbleHandler.isBroken(player, pos)) continue;
                // GRIP blocks are skipped unless they are the hold already gripped or
                // gripGracePeriod is still running.
                if (type == HoldType.GRIP && !(onHold && pos.equals(currentHoldPos)) && gripGracePeriod <= 0) continue;
                // Only wall-mounted variants count as holds
                if (state.method_28498(class_2741.field_12555) && state.method_11654(class_2741.field_12555) != class_2738.field_12471) continue;

                class_2350 facing = state.method_11654(class_2741.field_12481);
                class_243 dims = type.getHitboxDimensions();
                
                // Construct precise hitbox
                class_238 blockBox = createHoldHitbox(pos, facing, dims);

                // Among overlapping hitboxes, the one nearest the player wins; on equal distances
                // the first one found stays, because the comparison is strict.
                if (headSensor.method_994(blockBox)) {
                    double d = class_243.method_24953(pos).method_1022(player.method_73189());
                    if (d < closestDist) {
                        closestDist = d;
                        closestPos = pos.method_10062();
                        closestType = type;
                        closestDirection = facing;
                    }
                }
            }
        }

        // Item Frames detection
        for (class_1533 frame : player.method_73183().method_18467(class_1533.class, searchBox)) {
            // Frames are matched against lastHoldPos by their method_24515 position, the same
            // position they are later held at.
            if (lastHoldCooldown > 0 && frame.method_24515().equals(lastHoldPos)) continue;
            class_2350 facing = frame.method_5735();
            // Frames facing field_11036 or field_11033 are ignored; createHoldHitbox would only
            // give those directions its full-block default.
            if (facing == class_2350.field_11036 || facing == class_2350.field_11033) continue;
            
            // Only these two item kinds map to a hold; a frame holding anything else is ignored.
            // The display cleanup in onTick has to test the same two items.
            HoldType frameType = frame.method_6940().method_31574(class_1802.field_8081) ? HoldType.SLIPPERY : (frame.method_6940().method_31574(class_1802.field_20408) ? HoldType.KICK : null);
            if (frameType != null) {
                class_243 dims = frameType.getHitboxDimensions();
                class_238 frameBox = createHoldHitbox(frame.method_24515(), facing, dims);
                
                if (headSensor.method_994(frameBox)) {
                    // Frames and blocks share closestDist, so the nearest candidate of either kind
                    // is chosen.
                    double d = frame.method_73189().method_1022(player.method_73189());
                    if (d < closestDist) {
                        closestDist = d;
                        closestPos = frame.method_24515();
                        closestType = frameType;
                        closestDirection = facing;
                    }
                }
            }
        }

        if (closestType != null && stamina > 0) {
            // Moving to another point on the same whole-surface type updates only position and
            // facing, so grabPos and carrySpeed carry over and the sound, particles and message
            // are not repeated.
            boolean isSameWall = onHold && currentHold == closestType && closestType.getData().grabWholeSurface();
            
            if (isSameWall) {
                currentHoldPos = closestPos;
                holdDirection = closestDirection;
            } else if (!onHold || !closestPos.equals(currentHoldPos)) {
                setOnHold(true, closestType, closestPos, closestDirection, player.method_73189());
                player.method_73183().method_8396(null, closestPos, class_3417.field_14921, class_3419.field_15248, 1.0f, 1.2f);

                if (!player.method_73183().method_8608()) {
                    class_3218 serverWorld = (class_3218) player.method_73183();
                    class_2680 particleState = closestType == HoldType.SLIPPERY ? class_2246.field_10225.method_9564() : 
                                             (closestType == HoldType.KICK ? class_2246.field_10344.method_9564() : player.method_73183().method_8320(closestPos));
                    // Three particles at the block centre, with zero spread and speed 0.1.
                    serverWorld.method_65096(new class_2388(class_2398.field_11217, particleState), 
                        closestPos.method_10263() + 0.5, closestPos.method_10264() + 0.5, closestPos.method_10260() + 0.5, 
                        3, 0.0, 0.0, 0.0, 0.1);

                    if (ClimbingConfig.SHOW_GRAB_MESSAGES) {
                        player.method_7353(class_2561.method_43470("Grabbed: " + closestType.name()), false);
                    }
                }

                // Only a newly taken CRUMBLE hold starts crumbling; where the world is not
                // method_8608, CrumbleStartPayload is also sent to this player with the hold's
                // crumbleDuration.
                if (closestType == HoldType.CRUMBLE) {
                    CrumbleHandler.handleCrumble(player, closestPos, closestType.getData(), closestDirection);
                    if (!player.method_73183().method_8608()) {
                        ServerPlayNetworking.send((class_3222) player, new ModPackets.CrumbleStartPayload(closestPos, closestDirection, closestType.getData().crumbleDuration()));
                    }
                }
            }
        } else {
            // With no overlapping hold, or with stamina at zero, the hold is released; for a
            // whole-surface hold, this is how sliding off the wall ends the grip.
            setOnHold(false, null, null, null, null);
        }
    }

    @Unique
    private class_238 createHoldHitbox(class_2338 pos, class_2350 dir, class_243 dims) {
        // bx, by, bz are the block centre; width and height are centred on it, and depth runs into
        // the block from the face named by dir, with 0.1 reaching past that face.
        double bx = pos.method_10263() + 0.5;
        double by = pos.method_10264() + 0.5;
        double bz = pos.method_10260() + 0.5;
        double hw = dims.field_1352 / 2.0;
        double hh = dims.field_1351 / 2.0;
        double depth = dims.field_1350;

        return switch (dir) {
            // For pos (0,0,0) and dims (0.5, 0.4, 0.2), this gives x 0.25 to 0.75, y 0.3 to 0.7
            // and z 0.8 to 1.1, a slab against the high-z face.
            case field_11043 -> new class_238(bx - hw, by - hh, bz + 0.5 - depth, bx + hw, by + hh, bz + 0.5 + 0.1);
            case field_11035 -> new class_238(bx - hw, by - hh, bz - 0.5 - 0.1, bx + hw, by + hh, bz - 0.5 + depth);
            case field_11039 -> new class_238(bx + 0.5 - depth, by - hh, bz - hw, bx + 0.5 + 0.1, by + hh, bz + hw);
            case field_11034 -> new class_238(bx - 0.5 - 0.1, by - hh, bz - hw, bx - 0.5 + depth, by + hh, bz + hw);
            // Any other direction gets the full block box.
            default -> new class_238(pos);
        };
    }

    @Inject(method = "method_5773", at = @At("HEAD"))
    private void onTick(CallbackInfo ci) {
        class_1657 player = (class_1657) (Object) this;

        if (player.method_73183().method_8608()) {
            if (!CgmcMain.isServerSupported) return;
        }

        // Hold state is settled first, so that stamina and positioning act on this call's hold.
        updateHoldStates();

        if (player.method_24828() && !onHold) {
            // Rates are divided by 20 on each call, so a STAMINA_REGEN_GROUND of 10 adds 0.5 per
            // call.
            addStamina(ClimbingConfig.STAMINA_REGEN_GROUND / 20.0f);
        }

        if (onHold && currentHold != null && currentHoldPos != null) {
            // The hold's staminaRate is applied the same way; setStamina clamps the result, and
            // once it reaches 0 the next updateHoldStates releases the hold.
            addStamina(currentHold.getData().staminaRate() / 20.0f);

            // Velocity is zeroed, so movement comes only from the snap below and, on SLIPPERY
            // holds, from the velocity set there.
            player.method_18799(class_243.field_1353);
            player.method_38785();

            class_243 currentPos = player.method_73189();
            double tx = currentHoldPos.method_10263() + 0.5;
            // The target starts at the hold block's x/z centre, Y_OFFSET above its base, and is
            // then moved WALL_OFFSET along holdDirection's x and z steps.
            double ty = currentHoldPos.method_10264() + ClimbingConfig.Y_OFFSET;
            double tz = currentHoldPos.method_10260() + 0.5;

            if (holdDirection != null) {
                double ox = holdDirection.method_10148() * ClimbingConfig.WALL_OFFSET;
                double oz = holdDirection.method_10165() * ClimbingConfig.WALL_OFFSET;
                
                if (currentHold.getData().grabWholeSurface()) {
                    // If the grab point is more than 0.2 off centre, the player is shifted 0.35
                    // toward that side: grabPos.x 10.8 with tx 10.5 gives relX 0.3, so tx becomes
                    // 10.85; only the axis out of the face gets the wall offset.
                    if (holdDirection.method_10166() == class_2350.class_2351.field_11051) {
                        double relX = grabPos.field_1352 - tx;
                        if (relX < -0.2) tx -= 0.35;
                        else if (relX > 0.2) tx += 0.35;
                        tz += oz;
                    } else {
                        double relZ = grabPos.field_1350 - tz;
                        if (relZ < -0.2) tz -= 0.35;
                        else if (relZ > 0.2) tz += 0.35;
                        tx += ox;
                    }
                    
                    // SLIPPERY acceleration logic
                    if (currentHold == HoldType.SLIPPERY) {
                        float acc = currentHold.getData().carryAcceleration();
                        float cap = currentHold.getData().carryAccelerationCap();
                        
                        // carrySpeed grows by acc/20 per call up to cap, so acc 2 and cap 1 reach
                        // the cap after 10 calls; ySpeed is carryVelocity's y minus carrySpeed/20,
                        // so the slide speeds up.
                        carrySpeed = Math.min(carrySpeed + (acc / 20.0f), cap);
                        
                        double ySpeed = currentHold.getData().carryVelocity().field_1342 - (carrySpeed / 20.0f);
                        player.method_18800(0, ySpeed, 0);
                        ty = currentPos.field_1351; // Vertical movement is left to the velocity
                    } else {
                        // Other whole-surface holds keep the height at which the player grabbed.
                        ty = grabPos.field_1351;
                    }
                } else {
                    // Single holds use the fixed target beside the hold.
                    tx += ox;
                    tz += oz;
                }
            }

            double lerp = ClimbingConfig.SMOOTH_SNAP_SPEED;
            // Moves a fixed fraction of the remaining distance on each call: with a speed of 0.5,
            // x at 10 and a target of 11 gives 10.5, then 10.75.
            player.method_5814(currentPos.field_1352 + (tx - currentPos.field_1352) * lerp, 
                          currentPos.field_1351 + (ty - currentPos.field_1351) * lerp, 
                          currentPos.field_1350 + (tz - currentPos.field_1350) * lerp);
        }

        // On every tenth value of field_6012, and only where the world is the class_3218 the cast
        // needs, frames within 16 units of the player's box get their displays refreshed.
        if (player.field_6012 % 10 == 0 && !player.method_73183().method_8608()) {
            class_3218 world = (class_3218) player.method_73183();
            class_238 area = player.method_5829().method_1014(16.0);
            for (class_1533 frame : world.method_18467(class_1533.class, area)) {
                WallDisplayHandler.updateDisplay(frame);
            }
            
            // Remove displays whose linked frame is gone or no longer holds a hold item
            for (class_8113.class_8115 display : world.method_18467(class_8113.class_8115.class, area)) {
                for (String tag : display.method_5752()) {
                    if (tag.startsWith("cgmc_frame_")) {
                        // The prefix is 11 characters, so the rest of the tag is parsed as a UUID;
                        // a malformed one throws, and the catch leaves that display in place.
                        String uuidStr = tag.substring(11);
                        try {
                            class_1297 entity = world.method_66347(UUID.fromString(uuidStr));
                            // The display is removed when no entity has that UUID, the entity
                            // fails method_5805, or it is a frame holding neither hold item; a
                            // live entity that is not a frame keeps its display.
                            if (entity == null || !entity.method_5805() || (entity instanceof class_1533 frame && !frame.method_6940().method_31574(class_1802.field_8081) && !frame.method_6940().method_31574(class_1802.field_20408))) {
                                display.method_31472();
                            }
                        } catch (Exception ignored) {}
                    }
                }
            }
        }
    }

    @Inject(method = "method_6091", at = @At("HEAD"))
    private void onTravel(class_243 movementInput, CallbackInfo ci) {
        class_1657 player = (class_1657) (Object) this;
        if (player.method_73183().method_8608()) {
            if (!CgmcMain.isServerSupported) return;
        }

        // When method_24828 is true, any neutral jump ends.
        if (player.method_24828()) {
            neutralJump = false;
            neutralAirTimer = 0;
        }

        // Because the timer counts down before the check, a window of 15 from setNeutralJump
        // steers on 14 calls, with the timer reading 14 through 1.
        if (neutralAirTimer > 0) neutralAirTimer--;

        if (neutralJump && neutralAirTimer > 0 && !onHold) {
            if (movementInput.method_1027() > 0) {
                float yaw = player.method_36454();
                // The normalized input is rotated by the yaw and scaled by NEUTRAL_AIR_CONTROL, so
                // the push has the same size whatever the input's length, and it is added to the
                // velocity rather than replacing it.
                class_243 input = movementInput.method_1029();
                // Turns the yaw from degrees to radians.
                float sin = class_3532.method_15374(yaw * class_3532.field_29847);
                float cos = class_3532.method_15362(yaw * class_3532.field_29847);
                double mX = (input.field_1352 * cos - input.field_1350 * sin) * ClimbingConfig.NEUTRAL_AIR_CONTROL;
                double mZ = (input.field_1350 * cos + input.field_1352 * sin) * ClimbingConfig.NEUTRAL_AIR_CONTROL;
                player.method_18799(player.method_18798().method_1031(mX, 0, mZ));
            }
        }
    }
}
