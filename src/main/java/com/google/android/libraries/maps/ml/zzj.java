/*
 * Enum of five constants, each with a fixed number. zza(int) maps a number back to its constant
 * and returns null for anything outside 0 to 4. zza() hands out the zzi checker built on that
 * lookup.
 */
package com.google.android.libraries.maps.ml;

import com.google.android.libraries.maps.lv.zzay;
import com.google.android.libraries.maps.lv.zzba;

public enum zzj implements zzay {
    UNKNOWN(0),
    CHARGING(1),
    NOT_CHARGING(2),
    DISCHARGING(3),
    FULL(4);
    
    public final int zzf;

    private zzj(int i) {
        this.zzf = i;
    }

    public static zzba zza() {
        return zzi.zza;
    }

    @Override // com.google.android.libraries.maps.lv.zzay
    public final int getNumber() {
        return this.zzf;
    }

    public static zzj zza(int i) {
        if (i == 0) {
            return UNKNOWN;
        }
        if (i == 1) {
            return CHARGING;
        }
        if (i == 2) {
            return NOT_CHARGING;
        }
        if (i == 3) {
            return DISCHARGING;
        }
        if (i != 4) {
            return null;
        }
        return FULL;
    }

    @Override
    public final String toString() {
        // Example: CHARGING prints its class name, its identity hash in hex, then number=1
        // name=CHARGING.
        return "<" + zzj.class.getName() + '@' + Integer.toHexString(System.identityHashCode(this)) + " number=" + getNumber() + " name=" + name() + '>';
    }
}
