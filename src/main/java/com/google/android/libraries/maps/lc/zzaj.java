package com.google.android.libraries.maps.lc;

import com.google.android.libraries.maps.lv.zzba;

// Accepts only numbers that map to a known zzah constant.
public final class zzaj implements zzba {
    public static final zzba zza = new zzaj();

    @Override
    public final boolean zza(int i) {
        return zzah.zza(i) != null;
    }
}
