/*
 * Provides a message-like class whose fields include zzb, a zzbg typed for kv.zzf elements, along
 * with an int and a zzac. dynamicMethod maps ordinals to a memo byte, new instances and builders,
 * the shared default zzd, or a parser cached in zzf. Case 2 passes the kv.zzf class among its
 * array entries, matching zzb's type parameter. The static block registers zzd.
 */
package com.google.android.libraries.maps.kr;

import com.google.android.libraries.maps.li.zzac;
import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzbg;
import com.google.android.libraries.maps.lv.zzcn;
import com.google.android.libraries.maps.lv.zzcr;

public final class zzck extends zzau<zzck, zzck.zza> implements com.google.android.libraries.maps.lv.zzcf {
    public static final zzck zzd = new zzck();
    public static volatile zzcn<zzck> zzf;
    public int zza;
    /**
     * Every new instance starts with the same shared zzcr.zzb object; the double cast through raw
     * zzbg lets that one value be typed as a zzbg of kv.zzf.
     */
    public zzbg<com.google.android.libraries.maps.kv.zzf> zzb = (zzbg<com.google.android.libraries.maps.kv.zzf>) (zzbg) zzcr.zzb;
    public zzac zzc;
    /**
     * Holds 2 until case 1 sets it to 0 or 1.
     */
    public byte zze = 2;

    public static final class zza extends com.google.android.libraries.maps.lv.zzau.zza<zzck, zza> implements com.google.android.libraries.maps.lv.zzcf {
        public zza() {
            super(zzck.zzd);
        }
    }

    // Dispatches the operation selected by the method's ordinal.
    @Override
    public final Object dynamicMethod(zzau.zzf method, Object obj, Object obj2) {
        switch (method.ordinal()) {
            case 0:
                return Byte.valueOf(this.zze);
            case 1:
                // A null obj stores 0 and any other value stores 1.
                this.zze = obj == null ? (byte) 0 : 1;
                return null;
            case 2:
                // The third element of the array is the kv.zzf class object, the same type that
                // zzb holds.
                return zza(zzd, "", new Object[]{"", "", com.google.android.libraries.maps.kv.zzf.class, ""});
            case 3:
                return new zzck();
            case 4:
                return new zza();
            case 5:
                return zzd;
            case 6:
                // Lazily creates the shared parser with double-checked locking.
                zzcn<zzck> parser = zzf;
                if (parser == null) {
                    synchronized (zzck.class) {
                        parser = zzf;
                        if (parser == null) {
                            parser = new zzau.zzc<>(zzd);
                            // zzf is volatile, so unlocked readers see a fully constructed parser.
                            zzf = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        zzau.zza(zzck.class, zzd);
    }
}
