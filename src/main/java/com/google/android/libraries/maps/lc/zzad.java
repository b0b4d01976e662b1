/*
 * Defines a message type made of three lists of zzae messages. Each list starts as the shared
 * empty list, the default instance is built at load and registered with zzau, and dynamicMethod's
 * field description names zzae.class after each list's entry.
 */
package com.google.android.libraries.maps.lc;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzbg;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;
import com.google.android.libraries.maps.lv.zzcr;

public final class zzad extends zzau<zzad, zzad.zza> implements zzcf {
    public static final zzad zzd;
    public static volatile zzcn<zzad> zze;
    public zzbg<zzae> zza;
    public zzbg<zzae> zzb;
    public zzbg<zzae> zzc;

    // All three lists start out as the shared empty list.
    public zzad() {
        // One object is used for all three, so the fields refer to the same list until one of them
        // is replaced.
        zzcr emptyList = zzcr.zzb;
        zza = emptyList;
        zzb = emptyList;
        zzc = emptyList;
    }

    public static final class zza extends zzau.zza<zzad, zzad.zza> implements zzcf {
        public zza() {
            super(zzad.zzd);
        }
    }

    // Generated-message hooks, selected by the ordinal of the requested operation.
    @Override
    public final Object dynamicMethod(zzau.zzf method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                // No flag is kept here: ordinal 0 always reports 1.
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The array alternates an entry with zzae.class, once for each of the three lists.
                return zzau.zza(zzd, "", new Object[]{"", zzae.class, "", zzae.class, "", zzae.class});
            case 3:
                return new zzad();
            case 4:
                return new zzad.zza();
            case 5:
                return zzd;
            case 6:
                // A new parser is stored in the volatile field only after it is constructed, and
                // the second read inside the lock stops a second one from being made.
                zzcn<zzad> parser = zze;
                if (parser == null) {
                    synchronized (zzad.class) {
                        parser = zze;
                        if (parser == null) {
                            parser = new zzau.zzc<>(zzd);
                            zze = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        zzad instance = new zzad();
        zzd = instance;
        zzau.zza(zzad.class, instance);
    }
}
