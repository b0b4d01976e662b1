/*
 * Enum of three constants numbered 0 to 2, with a reverse lookup from number and a checker, held
 * in zzaj, that accepts a number when the lookup finds a constant.
 */
package com.google.android.libraries.maps.lc;

import com.google.android.libraries.maps.lv.zzay;
import com.google.android.libraries.maps.lv.zzba;

public enum zzah implements zzay {
    BEVEL(0),
    MITER(1),
    ROUND(2);
    
    public final int zzd;

    zzah(int i) {
        this.zzd = i;
    }

    @Override
    public final int getNumber() {
        return this.zzd;
    }

    @Override
    public final String toString() {
        return "<" + zzah.class.getName() + '@' + Integer.toHexString(System.identityHashCode(this)) + " number=" + getNumber() + " name=" + name() + '>';
    }

    /**
     * For example 1 fails the first test and passes the second to reach MITER, 2 gives ROUND, and
     * 3 or -1 give null.
     */
    public static zzah zza(int i) {
        if (i == 0) {
            return BEVEL;
        }
        if (i != 1) {
            if (i != 2) {
                return null;
            }
            return ROUND;
        }
        return MITER;
    }

    public static zzba zza() {
        return zzaj.zza;
    }
}
