/*
 * The static initializer calls il.zzcv.zzg four times and discards the results, then creates zza,
 * the one shared instance of this otherwise empty class.
 */
package com.google.android.libraries.maps.ct;

public final class zzbu<T> {
    public static final zzbu<com.google.android.libraries.maps.lc.zzas> zza;

    static {
        com.google.android.libraries.maps.il.zzcv.zzg();
        com.google.android.libraries.maps.il.zzcv.zzg();
        com.google.android.libraries.maps.il.zzcv.zzg();
        com.google.android.libraries.maps.il.zzcv.zzg();
        zza = new zzbu<>();
    }
}
