/*
 * Holds an int zza, a String zzb and two booleans zzc and zzd, and answers dynamicMethod calls by
 * the ordinal of a zzau.zzf value. The static initializer stores one default instance in zze and
 * registers it through zzau.zza. Ordinal 5 returns that instance, ordinals 3 and 4 make new zzdj
 * and zza objects, and ordinal 6 returns a parser cached in zzf.
 */
package com.google.android.libraries.maps.kr;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzdj extends zzau<zzdj, zzdj.zza> implements
        zzcf {
    public static final zzdj zze;
    public static volatile zzcn<zzdj> zzf;
    public int zza;
    public boolean zzc;
    public boolean zzd;
    public String zzb = "";

    static {
        zzdj instance = new zzdj();
        zze = instance;
        zzau.zza(zzdj.class, instance);
    }

    public zzdj() {
    }

    @Override
    public final Object dynamicMethod(zzau.zzf method, Object firstArg, Object secondArg) {
        int ordinal = method.ordinal();
        if (ordinal == 3) {
            return new zzdj();
        }
        if (ordinal == 4) {
            return new zzdj.zza();
        }
        if (ordinal != 5) {
            if (ordinal != 6) {
                switch (ordinal) {
                    case 0:
                        // Unlike the sibling types that keep a byte flag, this one always answers
                        // 1 here, and an ordinal 1 call changes nothing.
                        return Byte.valueOf((byte) 1);
                    case 1:
                        return null;
                    case 2:
                        // Case 2 builds a new four-element array on every call and passes it with
                        // the default instance zze to zzau.zza.
                        return zzau.zza(zze, "", new Object[]{"", "", "", ""});
                    default:
                        throw new UnsupportedOperationException();
                }
            } else {
                // Lazily creates the shared parser.
                zzcn<zzdj> parser = zzf;
                if (parser == null) {
                    synchronized (zzdj.class) {
                        parser = zzf;
                        // A thread that loses the race finds zzf already set under the lock and
                        // returns that parser instead of making another.
                        if (parser == null) {
                            parser = new zzau.zzc<>(zze);
                            zzf = parser;
                        }
                    }
                }
                return parser;
            }
        } else {
            return zze;
        }
    }

    public static final class zza extends zzau.zza<zzdj, zzdj.zza> implements zzcf {
        public zza() {
            super(zzdj.zze);
        }
    }
}
