/*
 * Declares zzab, which holds an int, a kr.zzbd and a jq.zza.zza_2. It has the same ordinal-driven
 * dynamicMethod as its neighbours, and a nested builder zza that always starts from the default
 * zzd.
 */
package com.google.android.libraries.maps.mc;

import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzab extends com.google.android.libraries.maps.lv.zzau<zzab, zzab.zza> implements zzcf {
    public static final zzab zzd = new zzab();
    public static volatile com.google.android.libraries.maps.lv.zzcn<zzab> zzf;
    public int zza;
    public com.google.android.libraries.maps.kr.zzbd zzb;
    public com.google.android.libraries.maps.jq.zza.zza_2 zzc;
    /**
     * 2 means no value has been stored yet, since ordinal 1 writes only 0 for a null arg0 or 1
     * otherwise. Ordinal 0 simply returns whichever of the three values it holds.
     */
    public byte zze = 2;

    static {
        com.google.android.libraries.maps.lv.zzau.zza(zzab.class, zzd);
    }

    @Override // com.google.android.libraries.maps.lv.zzau
    public final Object dynamicMethod(com.google.android.libraries.maps.lv.zzau.zzf method, Object arg0, Object arg1) {
        zzcn<zzab> created;
        int i = method.ordinal();
        if (i == 0) {
            return zze;
        }
        if (i == 1) {
            zze = (byte) (arg0 == null ? 0 : 1);
            return null;
        }
        if (i == 2) {
            return zza(zzd, "", new Object[]{"", "", ""});
        }
        if (i == 3) {
            return new zzab();
        }
        if (i == 4) {
            return new zzab.zza();
        }
        if (i == 5) {
            return zzd;
        }
        if (i != 6) {
            // Any ordinal above 6 has no case and ends here.
            throw new UnsupportedOperationException();
        }
        // Double-checked lazy initialization of the shared instance.
        zzcn<zzab> existing = zzf;
        if (existing == null) {
            synchronized (zzab.class) {
                // Re-reading zzf under the lock on zzab.class stops two threads that both saw null
                // from each storing their own zzc. The thread that loses the race returns the
                // winner's object.
                created = zzf;
                if (created == null) {
                    created = new com.google.android.libraries.maps.lv.zzau.zzc<>(zzd);
                    zzf = created;
                }
            }
            return created;
        }
        return existing;
    }

    public static final class zza extends com.google.android.libraries.maps.lv.zzau.zza<zzab, zzab.zza> implements zzcf {
        public zza() {
            super(zzab.zzd);
        }
    }
}
