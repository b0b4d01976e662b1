/*
 * Declares zzai, with an int and a reference to zza of this package, so a zzai can carry a whole
 * zza. Its dynamicMethod follows the same ordinal dispatch as zza. The default instance zzc is
 * built at class load, registered through zzau.zza, and used for ordinal 5, for each new builder
 * and for the zzau.zzc cached in zze.
 */
package com.google.android.libraries.maps.mc;

import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzai extends com.google.android.libraries.maps.lv.zzau<zzai, zzai.zza> implements zzcf {
    public static final zzai zzc = new zzai();
    public static volatile com.google.android.libraries.maps.lv.zzcn<zzai> zze;
    public int zza;
    public com.google.android.libraries.maps.mc.zza zzb;
    /**
     * Holds 2 until ordinal 1 stores 0 for a null arg0 or 1 for any other.
     */
    public byte zzd = 2;

    static {
        com.google.android.libraries.maps.lv.zzau.zza(zzai.class, zzc);
    }

    @Override // com.google.android.libraries.maps.lv.zzau
    public final Object dynamicMethod(com.google.android.libraries.maps.lv.zzau.zzf method, Object arg0, Object arg1) {
        zzcn<zzai> created;
        int i = method.ordinal();
        if (i == 0) {
            return zzd;
        }
        if (i == 1) {
            zzd = (byte) (arg0 == null ? 0 : 1);
            return null;
        }
        if (i == 2) {
            return zza(zzc, "", new Object[]{"", ""});
        }
        if (i == 3) {
            return new zzai();
        }
        if (i == 4) {
            return new zzai.zza();
        }
        if (i == 5) {
            return zzc;
        }
        if (i != 6) {
            // Only ordinals 0 through 6 have cases; anything else throws.
            throw new UnsupportedOperationException();
        }
        // Double-checked lazy initialization of the shared instance.
        zzcn<zzai> existing = zze;
        if (existing == null) {
            synchronized (zzai.class) {
                created = zze;
                // The null check is repeated under the lock because another thread may have set
                // zze between the first read and acquiring the lock.
                if (created == null) {
                    created = new com.google.android.libraries.maps.lv.zzau.zzc<>(zzc);
                    zze = created;
                }
            }
            return created;
        }
        return existing;
    }

    public static final class zza extends com.google.android.libraries.maps.lv.zzau.zza<zzai, zzai.zza> implements zzcf {
        public zza() {
            super(zzai.zzc);
        }
    }
}
