/*
 * Message type on zzau that differs from its siblings by an extra int zzb and an Object zzc, and
 * by field roles: zze is the default instance, zzg the cached parser, zzf the flag. Its schema
 * call passes a four-entry array rather than two.
 */
package com.google.android.libraries.maps.kr;

import com.google.android.libraries.maps.li.zzac;
import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzbh extends zzau<zzbh, zzbh.zza> implements zzcf {
    public static volatile zzcn<zzbh> zzg;
    public static final zzbh zze = new zzbh();
    public int zza;
    public int zzb;
    public zzac zzd;
    public Object zzc;
    /**
     * Starts at 2, which case 1 never writes; case 1 stores 0 for a null argument and 1 for any
     * other.
     */
    public byte zzf = 2;

    // Dispatches on the ordinal of the requested operation.
    @Override
    public final Object dynamicMethod(zzau.zzf method, Object argument, Object secondArgument) {
        switch (method.ordinal()) {
            case 0:
                return this.zzf;
            case 1:
                this.zzf = (byte) (argument == null ? 0 : 1);
                return null;
            case 2:
                // Uses zze as the default instance here, not zzc, which in this class is an
                // ordinary Object field.
                return zza(zze, (String) "", new Object[]{"", "", "", ""});
            case 3:
                return new zzbh();
            case 4:
                return new zza();
            case 5:
                return zze;
            case 6:
                zzcn parser = zzg;
                if (parser == null) {
                    // Taking the class lock and re-reading zzg makes sure only one thread builds
                    // and publishes the parser; volatile zzg lets later unlocked reads see it
                    // fully built.
                    synchronized (zzbh.class) {
                        parser = zzg;
                        if (parser == null) {
                            parser = new zzau.zzc(zze);
                            zzg = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        zzau.zza(zzbh.class, zze);
    }

    public static final class zza extends zzau.zza<zzbh, zza> implements zzcf {
        public zza() {
            // Seeds every builder with the shared default zze, the same object cases 5 and 6 use.
            super(zzbh.zze);
        }
    }
}
