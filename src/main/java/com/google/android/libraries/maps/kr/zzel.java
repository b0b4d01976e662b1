/*
 * Defines a zzau-based message with no data fields, only an initialization byte, plus its builder
 * zzel.zza. dynamicMethod chooses its action by the ordinal of a zzau.zzf value. The shared
 * default instance zza is passed to zzau.zza at class initialization and is reused by cases 2, 5
 * and 6 and by the builder.
 */
package com.google.android.libraries.maps.kr;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzel extends zzau<zzel, zzel.zza> implements zzcf {
    public static final zzel zza = new zzel();
    public static volatile zzcn<zzel> zzc;
    /**
     * Starts at 2, which case 1 never writes. It therefore marks an instance on which case 1 has
     * not yet run.
     */
    public byte zzb = 2;

    static {
        zzau.zza(zzel.class, zza);
    }

    @Override // com.google.android.libraries.maps.lv.zzau
    public final Object dynamicMethod(zzau.zzf methodToInvoke, Object firstArgument, Object secondArgument) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return Byte.valueOf(this.zzb);
            case 1:
                // Gives 1 for a non-null argument and 0 for null, the same rule the sibling
                // classes use with the test reversed.
                this.zzb = (byte) (firstArgument != null ? 1 : 0);
                return null;
            case 2:
                // Passes an empty array, since the class has no data fields.
                return zzau.zza(zza, "", new Object[0]);
            case 3:
                return new zzel();
            case 4:
                return new zzel.zza();
            case 5:
                return zza;
            case 6:
                // Reads the volatile field once and locks only if it is still null, so one parser
                // is stored.
                zzcn<zzel> localParser = zzc;
                if (localParser == null) {
                    synchronized (zzel.class) {
                        localParser = zzc;
                        if (localParser == null) {
                            localParser = new zzau.zzc<>(zza);
                            zzc = localParser;
                        }
                    }
                }
                return localParser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class zza extends zzau.zza<zzel, zzel.zza> implements zzcf {
        public zza() {
            super(zzel.zza);
        }
    }
}
