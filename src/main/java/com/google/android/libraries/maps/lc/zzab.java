/*
 * Defines a message type holding ints and a nested zzbl value, with a stored initialization flag.
 * Its default instance is created once at load and registered with zzau, and builders start from
 * it. dynamicMethod handles the flag, the field description, new instances and builders, and the
 * shared parser.
 */
package com.google.android.libraries.maps.lc;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzab extends zzau<zzab, zzab.zza> implements zzcf {
    public static final zzab zze;
    public static volatile zzcn<zzab> zzg;
    public int zza;
    public zzbl zzb;
    public int zzc;
    public int zzd;
    /**
     * 2 marks that no flag has been recorded; case 1 only ever writes 0 or 1.
     */
    public byte zzf = 2;

    public static final class zza extends zzau.zza<zzab, zzab.zza> implements zzcf {
        public zza() {
            super(zzab.zze);
        }
    }

    // Generated-message hooks, selected by the ordinal of the requested operation.
    @Override
    public final Object dynamicMethod(zzau.zzf method, Object arg0, Object arg1) {
        int ordinal = method.ordinal();
        int i = 1;
        if (ordinal == 0) {
            return Byte.valueOf(this.zzf);
        }
        switch (ordinal) {
            case 1:
                // For example a non-null arg0 leaves i at 1, so the flag becomes 1; a null arg0
                // makes it 0.
                if (arg0 == null) {
                    i = 0;
                }
                this.zzf = (byte) i;
                return null;
            case 2:
                return zzau.zza(zze, "", new Object[]{"", "", "", ""});
            case 3:
                return new zzab();
            case 4:
                return new zzab.zza();
            case 5:
                return zze;
            case 6:
                zzcn<zzab> parser = zzg;
                // Only a caller that finds the field null takes the lock; once a parser is stored,
                // later callers skip the lock entirely.
                if (parser == null) {
                    synchronized (zzab.class) {
                        parser = zzg;
                        if (parser == null) {
                            parser = new zzau.zzc<>(zze);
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
        zzab instance = new zzab();
        zze = instance;
        zzau.zza(zzab.class, instance);
    }
}
