/*
 * Accepts an int only if zzk.zzb.zza(int) maps it, so 0 through 8 pass.
 */
package com.google.android.libraries.maps.le;

import com.google.android.libraries.maps.lv.zzba;

public final class zzm implements zzba {
    public static final zzba zza = new zzm();

    @Override
    public final boolean zza(int i) {
        return zzk.zzb.zza(i) != null;
    }
}
