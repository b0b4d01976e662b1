/*
 * Validates ints for zzj: zza is true only for 0 to 4, which zzj.zza maps to constants; 7 gives
 * false.
 */
package com.google.android.libraries.maps.ml;

import com.google.android.libraries.maps.lv.zzba;

public final class zzi implements zzba {
    public static final zzba zza = new zzi();

    @Override // com.google.android.libraries.maps.lv.zzba
    public final boolean zza(int i) {
        return zzj.zza(i) != null;
    }
}
