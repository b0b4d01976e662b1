/*
 * Message type on zzau. One ordinal switch serves the flag byte, schema data, new objects,
 * builders, and the shared default zzc. It also returns a parser built from zzc when first asked
 * and then held in volatile zze.
 */
package com.google.android.libraries.maps.kr;

import com.google.android.libraries.maps.li.zzac;
import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzbo extends zzau<zzbo, zzbo.zza> implements zzcf {
    public static volatile zzcn<zzbo> zze;
    public static final zzbo zzc = new zzbo();
    public int zza;
    public zzac zzb;
    /**
     * Starts at 2; case 1 sets 0 for a null argument and 1 for any other, so 2 never results from
     * case 1.
     */
    public byte zzd = 2;

    // Dispatches on the ordinal of the requested operation.
    @Override
    public final Object dynamicMethod(zzau.zzf method, Object argument, Object secondArgument) {
        switch (method.ordinal()) {
            case 0:
                return this.zzd;
            case 1:
                // Example: called with a non-null object, zzd becomes 1 and case 0 then returns 1.
                this.zzd = (byte) (argument == null ? 0 : 1);
                return null;
            case 2:
                return zza(zzc, (String) "", new Object[]{"", ""});
            case 3:
                return new zzbo();
            case 4:
                return new zza();
            case 5:
                return zzc;
            case 6:
                zzcn parser = zze;
                if (parser == null) {
                    synchronized (zzbo.class) {
                        parser = zze;
                        if (parser == null) {
                            // Built from the default instance zzc, so every parser returned here
                            // is tied to that one shared object.
                            parser = new zzau.zzc(zzc);
                            zze = parser;
                        }
                    }
                }
                return parser;
            default:
                // Unknown ordinals, those above 6, end here with an exception.
                throw new UnsupportedOperationException();
        }
    }

    static {
        zzau.zza(zzbo.class, zzc);
    }

    public static final class zza extends zzau.zza<zzbo, zza> implements zzcf {
        public zza() {
            super(zzbo.zzc);
        }
    }
}
