/*
 * Accepts an int only if zzf.zza.zza(int) maps it to a constant, so 0 and 1 pass.
 */
package com.google.android.libraries.maps.le;

import com.google.android.libraries.maps.lv.zzba;

public final class zzh implements zzba {
    public static final zzba zza_5 = new zzh();

    @Override
    public final boolean zza(int i) {
        return zzf.zza.zza(i) != null;
    }
}
