/*
 * Declares zzaf, which holds an int and a zzap reference. It uses the zzau.zze base with a builder
 * on zzau.zzb, the same pairing zzaa uses. Its dynamicMethod runs the shared ordinal dispatch: 0
 * and 1 read and write zzd, 2 makes the field table, and 3 to 6 give a new instance, a builder,
 * the default zzc and a once-made zzau.zzc.
 */
package com.google.android.libraries.maps.mc;

import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzaf extends com.google.android.libraries.maps.lv.zzau.zze<zzaf, zzaf.zza> implements zzcf {
    public static final zzaf zzc = new zzaf();
    public static volatile com.google.android.libraries.maps.lv.zzcn<zzaf> zze;
    public int zza;
    public zzap zzb;
    /**
     * 2 is the unset state, as ordinal 1 stores only 0 or 1.
     */
    public byte zzd = 2;

    static {
        com.google.android.libraries.maps.lv.zzau.zza(zzaf.class, zzc);
    }

    @Override // com.google.android.libraries.maps.lv.zzau
    public final Object dynamicMethod(com.google.android.libraries.maps.lv.zzau.zzf method, Object arg0, Object arg1) {
        zzcn<zzaf> created;
        int i = method.ordinal();
        if (i == 0) {
            return zzd;
        }
        if (i == 1) {
            zzd = (byte) (arg0 == null ? 0 : 1);
            return null;
        }
        if (i == 2) {
            // Two entries for the two instance fields other than zzd.
            return zza(zzc, "", new Object[]{"", ""});
        }
        if (i == 3) {
            return new zzaf();
        }
        if (i == 4) {
            return new zzaf.zza();
        }
        if (i == 5) {
            return zzc;
        }
        if (i != 6) {
            throw new UnsupportedOperationException();
        }
        // Double-checked lazy initialization of the shared instance.
        zzcn<zzaf> existing = zze;
        if (existing == null) {
            synchronized (zzaf.class) {
                created = zze;
                if (created == null) {
                    created = new com.google.android.libraries.maps.lv.zzau.zzc<>(zzc);
                    zze = created;
                }
            }
            // Returns the object found or stored under the lock, so every caller gets the same
            // one.
            return created;
        }
        return existing;
    }

    public static final class zza extends com.google.android.libraries.maps.lv.zzau.zzb<zzaf, zzaf.zza> implements zzcf {
        public zza() {
            super(zzaf.zzc);
        }
    }
}
