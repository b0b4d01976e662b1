/*
 * Defines a message type holding two ints and a list of iz.zzv.zzb values, with one shared default
 * instance built in the static initializer and passed to zzau.zza. dynamicMethod answers requests
 * by ordinal. Unlike the fieldless messages, it keeps a cached initialization byte, zze, which
 * ordinal 1 writes and ordinal 0 reads back. It builds its parser lazily under a class lock.
 */
package com.google.android.libraries.maps.jb;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzbg;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;
import com.google.android.libraries.maps.lv.zzcr;

public final class zzu extends zzau<zzu, zzu.zza> implements zzcf {
    public static final zzu zzd;
    public static volatile zzcn<zzu> zzf;
    public int zza;
    public int zzc;
    /**
     * 2 means not yet computed. Ordinal 1 replaces it with 1 or 0; for example, a call with a null
     * argument stores 0, and a later ordinal 0 returns 0.
     */
    public byte zze = 2;
    /**
     * The raw double cast lets the shared zzcr.zzb value be stored under this field's element type
     * as an unchecked conversion.
     */
    public zzbg<com.google.android.libraries.maps.iz.zzv.zzb> zzb = (zzbg<com.google.android.libraries.maps.iz.zzv.zzb>) (zzbg) zzcr.zzb;

    public static final class zza extends zzau.zza<zzu, zzu.zza> implements zzcf {
        public zza() {
            super(zzu.zzd);
        }
    }

    static {
        zzu instance = new zzu();
        zzd = instance;
        zzau.zza(zzu.class, instance);
    }

    // Ordinals: 0/1 initialization state, 2 schema, 3 new message, 4 new builder, 5 default instance, 6 parser.
    @Override
    public final Object dynamicMethod(zzau.zzf method, Object argument, Object secondArgument) {
        int ordinal = method.ordinal();
        boolean initialized = true;
        if (ordinal == 0) {
            return Byte.valueOf(this.zze);
        }
        if (ordinal != 1) {
            if (ordinal == 2) {
                Object[] objects = {"", "", com.google.android.libraries.maps.iz.zzv.zzb.class, ""};
                return zzau.zza(zzd, "", objects);
            } else if (ordinal == 3) {
                return new zzu();
            } else {
                if (ordinal == 4) {
                    return new zzu.zza();
                }
                if (ordinal == 5) {
                    return zzd;
                }
                if (ordinal == 6) {
                    // Lock only while unset, and re-read inside the lock so that racing callers
                    // share one parser.
                    zzcn<zzu> parser = zzf;
                    if (parser == null) {
                        synchronized (zzu.class) {
                            parser = zzf;
                            if (parser == null) {
                                parser = new zzau.zzc<>(zzd);
                                zzf = parser;
                            }
                        }
                    }
                    return parser;
                }
                throw new UnsupportedOperationException();
            }
        } else {
            if (argument == null) {
                initialized = false;
            }
            this.zze = initialized ? (byte) 1 : 0;
            return null;
        }
    }
}
