/*
 * Declares zzae, which holds an int and a messages.zzfl reference and routes all per-type
 * operations through dynamicMethod by ordinal. A single default instance zzc is built at class
 * load and registered through zzau.zza. The same instance is returned for ordinal 5, passed to
 * every new builder zza, and wrapped once in a zzau.zzc for ordinal 6.
 */
package com.google.android.libraries.maps.mc;

import com.google.android.libraries.maps.messages.zzfl;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzae extends com.google.android.libraries.maps.lv.zzau<zzae, zzae.zza> implements zzcf {
    /**
     * Must be initialised before the static block, which relies on the text order of static
     * initialisers to see it non-null.
     */
    public static final zzae zzc = new zzae();
    public static volatile com.google.android.libraries.maps.lv.zzcn<zzae> zze;
    public int zza;
    public zzfl zzb;
    public byte zzd = 2;

    static {
        com.google.android.libraries.maps.lv.zzau.zza(zzae.class, zzc);
    }

    @Override // com.google.android.libraries.maps.lv.zzau
    public final Object dynamicMethod(com.google.android.libraries.maps.lv.zzau.zzf method, Object arg0, Object arg1) {
        zzcn<zzae> created;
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
            return new zzae();
        }
        if (i == 4) {
            return new zzae.zza();
        }
        if (i == 5) {
            return zzc;
        }
        if (i != 6) {
            throw new UnsupportedOperationException();
        }
        // Double-checked lazy initialization of the shared instance.
        zzcn<zzae> existing = zze;
        if (existing == null) {
            synchronized (zzae.class) {
                created = zze;
                if (created == null) {
                    // The wrapper is stored in the volatile zze only after it is built, so a
                    // thread that reads zze outside the lock sees a finished object.
                    created = new com.google.android.libraries.maps.lv.zzau.zzc<>(zzc);
                    zze = created;
                }
            }
            return created;
        }
        return existing;
    }

    public static final class zza extends com.google.android.libraries.maps.lv.zzau.zza<zzae, zzae.zza> implements zzcf {
        public zza() {
            super(zzae.zzc);
        }
    }
}
