/*
 * Defines a message type with ints, a long, a boolean, a string and several message references
 * from the iz, jd and jb packages, plus one shared default instance built in the static
 * initializer and passed to zzau.zza. dynamicMethod dispatches by ordinal: ordinal 1 records in
 * zzl_3 whether the caller passed an argument, ordinal 0 returns that byte, ordinal 2 builds the
 * schema, and ordinal 6 creates the parser once under a class lock.
 */
package com.google.android.libraries.maps.jb;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzz extends zzau<zzz, zzz.zza> implements zzcf {
    public static final zzz zzk;
    public static volatile zzcn<zzz> zzm;
    public int zza;
    public int zzb;
    public int zzc;
    public com.google.android.libraries.maps.jd.zzj.zza zzd;
    public zzaa zzf;
    public com.google.android.libraries.maps.iz.zzv.zzb zzg;
    public long zzh;
    public boolean zzi;
    public com.google.android.libraries.maps.iz.zzq zzj;
    /**
     * Starts at 2, meaning unknown. After ordinal 1 it is 1 for a non-null argument or 0 for null,
     * and ordinal 0 returns whichever value is stored.
     */
    public byte zzl_3 = 2;
    public String zze = "";

    public static final class zza extends zzau.zza<zzz, zzz.zza> implements zzcf {
        public zza() {
            super(zzz.zzk);
        }
    }

    static {
        zzz instance = new zzz();
        zzk = instance;
        zzau.zza(zzz.class, instance);
    }

    // Ordinals: 0/1 initialization state, 2 schema, 3 new message, 4 new builder, 5 default instance, 6 parser.
    @Override
    public final Object dynamicMethod(zzau.zzf method, Object argument, Object secondArgument) {
        int ordinal = method.ordinal();
        boolean initialized = true;
        if (ordinal == 0) {
            return Byte.valueOf(this.zzl_3);
        }
        if (ordinal != 1) {
            if (ordinal == 2) {
                // zzn.zza() and zzl.zza() are called anew on every ordinal 2 request, and their
                // results are placed in the array among the other entries.
                Object[] objects = {"", "", "", "", "", com.google.android.libraries.maps.jd.zzn.zza(),
                        "", com.google.android.libraries.maps.jd.zzl.zza(), "", "", "", ""};
                return zzau.zza(zzk, "", objects);
            } else if (ordinal == 3) {
                return new zzz();
            } else {
                if (ordinal == 4) {
                    return new zzz.zza();
                }
                if (ordinal == 5) {
                    return zzk;
                }
                if (ordinal == 6) {
                    zzcn<zzz> parser = zzm;
                    if (parser == null) {
                        synchronized (zzz.class) {
                            parser = zzm;
                            if (parser == null) {
                                parser = new zzau.zzc<>(zzk);
                                zzm = parser;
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
            this.zzl_3 = initialized ? (byte) 1 : 0;
            return null;
        }
    }
}
