/*
 * Provides a message-like class with an int and a zzac field that its own code never reads.
 * dynamicMethod turns an ordinal into a memo byte, a new instance or builder, the shared default
 * zzc, or a parser created lazily and cached in zze. The static block registers zzc with the
 * class.
 */
package com.google.android.libraries.maps.kr;

import com.google.android.libraries.maps.li.zzac;
import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzch extends zzau<zzch, zzch.zza> implements com.google.android.libraries.maps.lv.zzcf {
    public static final zzch zzc = new zzch();
    public static volatile zzcn<zzch> zze;
    public int zza;
    public zzac zzb;
    /**
     * Holds 2 until case 1 sets it to 0 or 1.
     */
    public byte zzd = 2;

    public static final class zza extends com.google.android.libraries.maps.lv.zzau.zza<zzch, zza> implements com.google.android.libraries.maps.lv.zzcf {
        public zza() {
            super(zzch.zzc);
        }
    }

    // Dispatches the operation selected by the method's ordinal.
    @Override
    public final Object dynamicMethod(zzau.zzf method, Object obj, Object obj2) {
        switch (method.ordinal()) {
            case 0:
                return Byte.valueOf(this.zzd);
            case 1:
                // For example, a non-null obj stores 1, and case 0 afterwards returns 1.
                this.zzd = obj == null ? (byte) 0 : 1;
                return null;
            case 2:
                return zza(zzc, "", new Object[]{"", ""});
            case 3:
                return new zzch();
            case 4:
                return new zza();
            case 5:
                // Returns the one shared instance, not a copy.
                return zzc;
            case 6:
                // Lazily creates the shared parser with double-checked locking.
                zzcn<zzch> parser = zze;
                if (parser == null) {
                    synchronized (zzch.class) {
                        parser = zze;
                        if (parser == null) {
                            parser = new zzau.zzc<>(zzc);
                            // The volatile field publishes the parser, so the unlocked check on
                            // later calls is valid.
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
        zzau.zza(zzch.class, zzc);
    }
}
