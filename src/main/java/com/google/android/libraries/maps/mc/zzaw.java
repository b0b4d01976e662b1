/*
 * Defines a message type with one zzap field and an int. dynamicMethod answers the base type's
 * operation selectors with a new instance or builder, the shared default instance, field info, the
 * flag byte or a lazily built shared parser.
 */
package com.google.android.libraries.maps.mc;

import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzaw extends com.google.android.libraries.maps.lv.zzau<zzaw, zzaw.zza> implements zzcf {
    public static volatile zzcn<zzaw> zze;
    public static final zzaw zzc = new zzaw();
    public int zza;
    public zzap zzb;
    /**
     * Until case 1 runs, this flag stays at 2, which is distinct from the 0 or 1 that case 1
     * writes.
     */
    public byte zzd = 2;

    @Override
    public final Object dynamicMethod(com.google.android.libraries.maps.lv.zzau.zzf method, Object argument, Object unusedArgument) {
        switch (method.ordinal()) {
            case 0:
                return Byte.valueOf(this.zzd);
            case 1:
                this.zzd = argument == null ? (byte) 0 : 1;
                return null;
            case 2:
                return com.google.android.libraries.maps.lv.zzau.zza(zzc, "", new Object[]{"", ""});
            case 3:
                return new zzaw();
            case 4:
                return new zza();
            case 5:
                return zzc;
            case 6:
                // Lazily creates the shared parser.
                zzcn<zzaw> parser = zze;
                // On the fast path, once the parser exists, it is returned without taking the
                // lock; the field is volatile, so the parser is seen fully built.
                if (parser == null) {
                    synchronized (zzaw.class) {
                        parser = zze;
                        if (parser == null) {
                            parser = new com.google.android.libraries.maps.lv.zzau.zzc<>(zzc);
                            zze = parser;
                        }
                    }
                }
                return parser;
            default:
                // Any ordinal outside 0 to 6 throws, so any new selector needs its own case here.
                throw new UnsupportedOperationException();
        }
    }

    static {
        com.google.android.libraries.maps.lv.zzau.zza(zzaw.class, zzc);
    }

    public static final class zza extends com.google.android.libraries.maps.lv.zzau.zza<zzaw, zzaw.zza> implements zzcf {
        public zza() {
            // The builder is given the shared default instance as its starting point.
            super(zzaw.zzc);
        }
    }
}
