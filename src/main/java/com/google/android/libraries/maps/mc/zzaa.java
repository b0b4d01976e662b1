/*
 * Declares zzaa, which holds an int, a jq.zza.zza_2 and a zzay. It is built on zzau.zze with a
 * builder on zzau.zzb, rather than the plain zzau base used by zza. dynamicMethod maps ordinals 0
 * and 1 to reading and setting zze, 2 to a field table, 3 and 4 to a new instance and a new
 * builder, 5 to the default zzd, and 6 to a shared zzc made once.
 */
package com.google.android.libraries.maps.mc;

import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzaa extends com.google.android.libraries.maps.lv.zzau.zze<zzaa, zzaa.zza> implements zzcf {
    /**
     * Declared before the static block, so zzd is already built when that block runs; static
     * initializers execute in text order.
     */
    public static final zzaa zzd = new zzaa();
    public static volatile com.google.android.libraries.maps.lv.zzcn<zzaa> zzf;
    public int zza;
    public com.google.android.libraries.maps.jq.zza.zza_2 zzb;
    public zzay zzc;
    public byte zze = 2;

    static {
        com.google.android.libraries.maps.lv.zzau.zza(zzaa.class, zzd);
    }

    @Override // com.google.android.libraries.maps.lv.zzau
    public final Object dynamicMethod(com.google.android.libraries.maps.lv.zzau.zzf method, Object arg0, Object arg1) {
        zzcn<zzaa> created;
        int i = method.ordinal();
        if (i == 0) {
            return zze;
        }
        if (i == 1) {
            zze = (byte) (arg0 == null ? 0 : 1);
            return null;
        }
        if (i == 2) {
            // Three entries, one per instance field apart from zze.
            return zza(zzd, "", new Object[]{"", "", ""});
        }
        if (i == 3) {
            return new zzaa();
        }
        if (i == 4) {
            return new zzaa.zza();
        }
        if (i == 5) {
            return zzd;
        }
        if (i != 6) {
            throw new UnsupportedOperationException();
        }
        // Double-checked lazy initialization of the shared instance.
        zzcn<zzaa> existing = zzf;
        if (existing == null) {
            synchronized (zzaa.class) {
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

    public static final class zza extends com.google.android.libraries.maps.lv.zzau.zzb<zzaa, zzaa.zza> implements zzcf {
        public zza() {
            super(zzaa.zzd);
        }
    }
}
