/*
 * Declares a final zzau subclass whose only logic is a dynamicMethod switch on a zzau.zzf ordinal.
 * That switch reads or sets the byte flag zzd, hands default instance zzc to zzau.zza, builds a
 * new zzfu or zza builder, or returns zzc or a parser made the first time it is requested. The
 * static block creates zzc and registers it once per class load.
 */
package com.google.android.libraries.maps.kr;

import com.google.android.libraries.maps.li.zzac;
import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzfu extends zzau<zzfu, zzfu.zza> implements zzcf {
    public static final zzfu zzc;
    public static volatile zzcn<zzfu> zze = null;
    public int zza;
    public zzac zzb;
    /**
     * Case 0 returns this byte as is, so its starting value of 2 is reported until case 1 replaces
     * it.
     */
    public byte zzd = 2;

    public static final class zza extends zzau.zza<zzfu, zzfu.zza> implements zzcf {
        public zza() {
            super(zzfu.zzc);
        }
    }

    static {
        zzfu defaultInstance = new zzfu();
        zzc = defaultInstance;
        zzau.zza(zzfu.class, defaultInstance);
    }

    public zzfu() {
    }

    @Override
    public final Object dynamicMethod(zzau.zzf method, Object firstArg, Object secondArg) {
        switch (method.ordinal()) {
            case 0:
                return Byte.valueOf(this.zzd);
            case 1:
                boolean initialized = true;
                if (firstArg == null) {
                    initialized = false;
                }
                this.zzd = initialized ? (byte) 1 : (byte) 0;
                return null;
            case 2:
                return zzau.zza(zzc, "", new Object[]{"", ""});
            case 3:
                return new zzfu();
            case 4:
                return new zza();
            case 5:
                return zzc;
            case 6:
                zzcn<zzfu> parser = zze;
                if (parser == null) {
                    synchronized (zzfu.class) {
                        parser = zze;
                        if (parser == null) {
                            // Only reached when both checks found no parser, so at most one is
                            // stored in zze.
                            parser = new zzau.zzc<>(zzc);
                            zze = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
