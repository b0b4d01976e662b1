/*
 * Declares a message-like class with two ints, an Object and a zzac field, none of which its own
 * code touches. dynamicMethod selects by ordinal among a three-state memo byte, new instances and
 * builders, the shared zze, and a parser created once and cached in zzg. The static block
 * registers zze.
 */
package com.google.android.libraries.maps.kr;

import com.google.android.libraries.maps.li.zzac;
import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzci extends zzau<zzci, zzci.zza> implements com.google.android.libraries.maps.lv.zzcf {
    public static final zzci zze = new zzci();
    public static volatile zzcn<zzci> zzg;
    public int zza;
    public int zzb;
    public Object zzc;
    public zzac zzd;
    /**
     * Holds 2 until case 1 runs, then 0 or 1.
     */
    public byte zzf = 2;

    public static final class zza extends com.google.android.libraries.maps.lv.zzau.zza<zzci, zza> implements com.google.android.libraries.maps.lv.zzcf {
        public zza() {
            super(zzci.zze);
        }
    }

    // Dispatches the operation selected by the method's ordinal.
    @Override
    public final Object dynamicMethod(zzau.zzf method, Object obj, Object obj2) {
        switch (method.ordinal()) {
            case 0:
                return Byte.valueOf(this.zzf);
            case 1:
                // If obj is null the value becomes 0, otherwise 1; a later case 0 reads it back.
                this.zzf = obj == null ? (byte) 0 : 1;
                return null;
            case 2:
                // Passes the default instance together with a four-element array.
                return zza(zze, "", new Object[]{"", "", "", ""});
            case 3:
                return new zzci();
            case 4:
                return new zza();
            case 5:
                return zze;
            case 6:
                // Lazily creates the shared parser with double-checked locking.
                zzcn<zzci> parser = zzg;
                if (parser == null) {
                    synchronized (zzci.class) {
                        parser = zzg;
                        if (parser == null) {
                            parser = new zzau.zzc<>(zze);
                            // Because zzg is volatile, threads that skip the lock never see a
                            // half-built parser.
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
        zzau.zza(zzci.class, zze);
    }
}
