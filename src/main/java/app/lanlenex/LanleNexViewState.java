/*
 * Immutable view state for the bike setup screen: a battery level, a frame number string and four
 * enable flags. Helpers surround it: a bitmask constructor fills defaults, copyDefault keeps
 * chosen fields from an existing state, and equals, hashCode and toString all use the same six
 * fields, so two states with equal fields compare and hash alike.
 */
package app.lanlenex;

import com.galbevel.hpb.shared.model.BatteryLevel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LanleNexViewState {
    /**
     * May be null; the no-argument constructor leaves it null.
     */
    public final BatteryLevel batteryLevel;

    public final BatteryLevel getBatteryLevel() {
        return batteryLevel;
    }

    /**
     * Becomes an empty string when its mask bit is set, but the six-argument constructor stores
     * null unchanged.
     */
    public final String frameNumberString;

    public final String getFrameNumberString() {
        return frameNumberString;
    }

    /**
     * Each of the four flags becomes false when its mask bit is set.
     */
    public final boolean isEvviBexEnable;

    public final boolean isEvviBexEnable() {
        return isEvviBexEnable;
    }

    public final boolean isTorlaNixDisplaySettingEnabled;

    public final boolean isTorlaNixDisplaySettingEnabled() {
        return isTorlaNixDisplaySettingEnabled;
    }

    public final boolean isSmartGatewayRemoteSettingEnabled;

    public final boolean isSmartGatewayRemoteSettingEnabled() {
        return isSmartGatewayRemoteSettingEnabled;
    }

    public final boolean isSmartGatewayDisplaySettingEnabled;

    public final boolean isSmartGatewayDisplaySettingEnabled() {
        return isSmartGatewayDisplaySettingEnabled;
    }

    public LanleNexViewState(BatteryLevel batteryLevel, String frameNumberString,
            boolean isEvviBexEnable, boolean isTorlaNixDisplaySettingEnabled,
            boolean isSmartGatewayRemoteSettingEnabled,
            boolean isSmartGatewayDisplaySettingEnabled) {
        this.batteryLevel = batteryLevel;
        this.frameNumberString = frameNumberString;
        this.isEvviBexEnable = isEvviBexEnable;
        this.isTorlaNixDisplaySettingEnabled = isTorlaNixDisplaySettingEnabled;
        this.isSmartGatewayRemoteSettingEnabled = isSmartGatewayRemoteSettingEnabled;
        this.isSmartGatewayDisplaySettingEnabled = isSmartGatewayDisplaySettingEnabled;
    }

    // Arguments whose bit is set in mask take their default value
    public LanleNexViewState(BatteryLevel batteryLevel, String frameNumberString,
            boolean z2, boolean z3, boolean z4, boolean z5, int mask,
            DefaultConstructorMarker defaultConstructorMarker) {
        // Bits 1, 2, 4, 8, 16 and 32 select the six arguments in order. For example mask 6 (2 + 4)
        // keeps batteryLevel as passed, replaces frameNumberString with an empty string and
        // isEvviBexEnable with false, and leaves the last three flags as passed.
        this((mask & 1) != 0 ? null : batteryLevel, (mask & 2) != 0 ? "" : frameNumberString,
                (mask & 4) != 0 ? false : z2, (mask & 8) != 0 ? false : z3, (mask & 16) != 0 ? false : z4,
                (mask & 32) != 0 ? false : z5);
    }

    public LanleNexViewState() {
        // Mask 63 sets all six bits, so every passed value is ignored: battery level null, an
        // empty frame string and all flags false.
        this(null, null, false, false, false, false, 63, null);
    }

    /**
     * Here a set bit keeps the field from the given state rather than taking a default. For
     * example mask 59 (63 minus 4) keeps every field except isEvviBexEnable, which takes z2; the
     * trailing obj is never read.
     */
    public static  LanleNexViewState copyDefault(LanleNexViewState lanleNexViewState, BatteryLevel batteryLevel, String str, boolean z2, boolean z3, boolean z4, boolean z5, int i, Object obj) {
        return lanleNexViewState.copy((i & 1) != 0 ? lanleNexViewState.batteryLevel : batteryLevel, (i & 2) != 0 ? lanleNexViewState.frameNumberString : str, (i & 4) != 0 ? lanleNexViewState.isEvviBexEnable : z2, (i & 8) != 0 ? lanleNexViewState.isTorlaNixDisplaySettingEnabled : z3, (i & 16) != 0 ? lanleNexViewState.isSmartGatewayRemoteSettingEnabled : z4, (i & 32) != 0 ? lanleNexViewState.isSmartGatewayDisplaySettingEnabled : z5);
    }

    /**
     * Always builds a new state and leaves the receiver unchanged.
     */
    public final LanleNexViewState copy(BatteryLevel batteryLevel, String frameNumberString,
            boolean isEvviBexEnable, boolean isTorlaNixDisplaySettingEnabled,
            boolean isSmartGatewayRemoteSettingEnabled,
            boolean isSmartGatewayDisplaySettingEnabled) {
        return new LanleNexViewState(batteryLevel, frameNumberString, isEvviBexEnable,
                isTorlaNixDisplaySettingEnabled, isSmartGatewayRemoteSettingEnabled,
                isSmartGatewayDisplaySettingEnabled);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof LanleNexViewState) {
                LanleNexViewState lanleNexViewState = (LanleNexViewState) obj;
                // Intrinsics.areEqual treats two nulls as equal, so states with no battery level
                // and no frame string can still match.
                if (Intrinsics.areEqual(this.batteryLevel, lanleNexViewState.batteryLevel)
                        && Intrinsics.areEqual(this.frameNumberString, lanleNexViewState.frameNumberString)
                        && this.isEvviBexEnable == lanleNexViewState.isEvviBexEnable
                        && this.isTorlaNixDisplaySettingEnabled == lanleNexViewState.isTorlaNixDisplaySettingEnabled
                        && this.isSmartGatewayRemoteSettingEnabled == lanleNexViewState.isSmartGatewayRemoteSettingEnabled
                        && this.isSmartGatewayDisplaySettingEnabled == lanleNexViewState.isSmartGatewayDisplaySettingEnabled) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        BatteryLevel batteryLevel = this.batteryLevel;
        // Each step adds a field and multiplies by 31, with booleans adding 1 or 0. With every
        // field null or false the result is 0, with only isSmartGatewayDisplaySettingEnabled true
        // it is 1, and with only isSmartGatewayRemoteSettingEnabled true it is 31.
        int hashCode = (batteryLevel != null ? batteryLevel.hashCode() : 0) * 31;
        String str = this.frameNumberString;
        int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        boolean z2 = this.isEvviBexEnable;
        if (z2) {
            z2 = true;
        }
        int hashCode3 = (hashCode2 + (z2 ? 1 : 0)) * 31;
        boolean z3 = this.isTorlaNixDisplaySettingEnabled;
        if (z3) {
            z3 = true;
        }
        int hashCode4 = (hashCode3 + (z3 ? 1 : 0)) * 31;
        boolean z4 = this.isSmartGatewayRemoteSettingEnabled;
        if (z4) {
            z4 = true;
        }
        int hashCode5 = (hashCode4 + (z4 ? 1 : 0)) * 31;
        boolean z5 = this.isSmartGatewayDisplaySettingEnabled;
        if (z5) {
            z5 = true;
        }
        return hashCode5 + (z5 ? 1 : 0);
    }

    @Override
    public String toString() {
        // Null fields print as the word null through string concatenation.
        return "LanleNexViewState(batteryLevel=" + this.batteryLevel + ", frameNumberString=" + this.frameNumberString + ", isEvviBexEnable=" + this.isEvviBexEnable + ", isTorlaNixDisplaySettingEnabled=" + this.isTorlaNixDisplaySettingEnabled + ", isSmartGatewayRemoteSettingEnabled=" + this.isSmartGatewayRemoteSettingEnabled + ", isSmartGatewayDisplaySettingEnabled=" + this.isSmartGatewayDisplaySettingEnabled + ")";
    }
}
