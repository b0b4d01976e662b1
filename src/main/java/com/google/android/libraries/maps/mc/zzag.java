/*
 * Declares zzag, which holds an int plus a jq.zzc.zza, a jq.zzb.zza and an lw.zza reference;
 * dynamicMethod chooses its action from the ordinal of the zzf argument. The default instance zze
 * is made first and given to zzau.zza by the static block. It is then reused as the starting point
 * of each builder zza and as the value wrapped by the zzau.zzc cached in zzg.
 */
package com.google.android.libraries.maps.mc;

import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzag extends com.google.android.libraries.maps.lv.zzau<zzag, zzag.zza> implements zzcf {
    public static final zzag zze = new zzag();
    public static volatile com.google.android.libraries.maps.lv.zzcn<zzag> zzg;
    public int zza;
    public com.google.android.libraries.maps.jq.zzc.zza zzb;
    public com.google.android.libraries.maps.jq.zzb.zza zzc;
    public com.google.android.libraries.maps.lw.zza zzd;
    public byte zzf = 2;

    static {
        com.google.android.libraries.maps.lv.zzau.zza(zzag.class, zze);
    }

    @Override // com.google.android.libraries.maps.lv.zzau
    public final Object dynamicMethod(com.google.android.libraries.maps.lv.zzau.zzf method, Object arg0, Object arg1) {
        zzcn<zzag> created;
        int i = method.ordinal();
        if (i == 0) {
            return zzf;
        }
        if (i == 1) {
            // Sets zzf to 0 for a null arg0 and 1 otherwise, replacing the starting 2, which
            // ordinal 0 then no longer returns.
            zzf = (byte) (arg0 == null ? 0 : 1);
            return null;
        }
        if (i == 2) {
            // Four entries, one for each instance field besides zzf.
            return zza(zze, "", new Object[]{"", "", "", ""});
        }
        if (i == 3) {
            return new zzag();
        }
        if (i == 4) {
            return new zzag.zza();
        }
        if (i == 5) {
            return zze;
        }
        if (i != 6) {
            throw new UnsupportedOperationException();
        }
        // Double-checked lazy initialization of the shared instance.
        zzcn<zzag> existing = zzg;
        if (existing == null) {
            synchronized (zzag.class) {
                created = zzg;
                if (created == null) {
                    created = new com.google.android.libraries.maps.lv.zzau.zzc<>(zze);
                    zzg = created;
                }
            }
            return created;
        }
        return existing;
    }

    public static final class zza extends com.google.android.libraries.maps.lv.zzau.zza<zzag, zzag.zza> implements zzcf {
        public zza() {
            super(zzag.zze);
        }
    }
}
