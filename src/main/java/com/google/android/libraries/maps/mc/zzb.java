/*
 * Defines a message type with a zzc field, a zze field and an int. Operations reach dynamicMethod
 * from the base type by selector ordinal. Depending on the selector, it yields the flag byte, a
 * flag update, field info, a new instance or builder, the default instance or a parser that is
 * built once.
 */
package com.google.android.libraries.maps.mc;

import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzb extends com.google.android.libraries.maps.lv.zzau<zzb, zzb.zza> implements zzcf {
    /**
     * Inside this class, a plain zzb would resolve to a member type that the base type zzau may
     * pass down. That is why every reference to this class uses the full package path.
     */
    public static volatile zzcn<com.google.android.libraries.maps.mc.zzb> zzf;
    public static final com.google.android.libraries.maps.mc.zzb zzd = new com.google.android.libraries.maps.mc.zzb();
    public com.google.android.libraries.maps.mc.zzc zzc;
    public int zza;
    /**
     * The type zze is package-qualified because a plain zze could resolve to a member type passed
     * down from zzau.
     */
    public com.google.android.libraries.maps.mc.zze zzb_5;
    /**
     * The flag starts at 2, which is not a value case 1 can write; case 1 leaves 0 for a null
     * argument or 1 otherwise.
     */
    public byte zze = 2;

    @Override
    public final Object dynamicMethod(com.google.android.libraries.maps.lv.zzau.zzf method, Object argument, Object unusedArgument) {
        switch (method.ordinal()) {
            case 0:
                return Byte.valueOf(this.zze);
            case 1:
                this.zze = argument == null ? (byte) 0 : 1;
                return null;
            case 2:
                return com.google.android.libraries.maps.lv.zzau.zza(zzd, "", new Object[]{"", "", ""});
            case 3:
                return new com.google.android.libraries.maps.mc.zzb();
            case 4:
                return new zza();
            case 5:
                return zzd;
            case 6:
                // Lazily creates the shared parser.
                zzcn<com.google.android.libraries.maps.mc.zzb> parser = zzf;
                if (parser == null) {
                    synchronized (com.google.android.libraries.maps.mc.zzb.class) {
                        parser = zzf;
                        // Without this inner check, two threads could each create a parser, and
                        // one would overwrite the other.
                        if (parser == null) {
                            parser = new com.google.android.libraries.maps.lv.zzau.zzc<>(zzd);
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
        // The static block registers the class with its default instance, which the line above has
        // already constructed.
        com.google.android.libraries.maps.lv.zzau.zza(com.google.android.libraries.maps.mc.zzb.class, zzd);
    }

    public static final class zza extends com.google.android.libraries.maps.lv.zzau.zza<com.google.android.libraries.maps.mc.zzb, com.google.android.libraries.maps.mc.zzb.zza> implements zzcf {
        public zza() {
            super(com.google.android.libraries.maps.mc.zzb.zzd);
        }
    }
}
