/*
 * Declares a message-like class with two int fields, an Object field and a zzac field, none of
 * which its own code reads or writes. dynamicMethod maps ordinals to a three-state memo byte, new
 * instances and builders, the single default zze, and a parser built once and cached in zzg.
 * Registration in the static block pairs the class with zze.
 */
package com.google.android.libraries.maps.kr;

import com.google.android.libraries.maps.li.zzac;
import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzcc extends zzau<zzcc, zzcc.zza> implements com.google.android.libraries.maps.lv.zzcf {
    public static final zzcc zze = new zzcc();
    public static volatile zzcn<zzcc> zzg;
    public int zza;
    public int zzb;
    public Object zzc;
    public zzac zzd;
    /**
     * Holds 2 until case 1 runs, then 0 or 1; case 0 reports whichever is current.
     */
    public byte zzf = 2;

    public static final class zza extends com.google.android.libraries.maps.lv.zzau.zza<zzcc, zza> implements com.google.android.libraries.maps.lv.zzcf {
        public zza() {
            super(zzcc.zze);
        }
    }

    // Dispatches the operation selected by the method's ordinal.
    @Override
    public final Object dynamicMethod(zzau.zzf method, Object obj, Object obj2) {
        switch (method.ordinal()) {
            case 0:
                return Byte.valueOf(this.zzf);
            case 1:
                // For example, passing a non-null obj sets zzf to 1, and the next case 0 returns
                // Byte 1.
                this.zzf = obj == null ? (byte) 0 : 1;
                return null;
            case 2:
                // Passes the default instance and a four-element array to the inherited zza.
                return zza(zze, "", new Object[]{"", "", "", ""});
            case 3:
                return new zzcc();
            case 4:
                return new zza();
            case 5:
                // Returns the same shared object on every call, unlike case 3, which builds a new
                // one each time.
                return zze;
            case 6:
                // Lazily creates the shared parser with double-checked locking.
                zzcn<zzcc> parser = zzg;
                if (parser == null) {
                    synchronized (zzcc.class) {
                        parser = zzg;
                        if (parser == null) {
                            parser = new zzau.zzc<>(zze);
                            // zzg is volatile, so the write publishes the finished parser to
                            // threads that read zzg without locking.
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
        zzau.zza(zzcc.class, zze);
    }
}
