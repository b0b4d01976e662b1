/*
 * Defines a message type holding three zza values, one iz.zzb.zza value and an int. Its generic
 * work goes through dynamicMethod, which the base type calls with an operation selector. The
 * selector picks one of seven results: the flag byte, a flag update, field info, a new instance, a
 * new builder, the shared default instance or the shared parser. Like zzbc and zzba.zzb, it
 * extends the base's zze variant, and its builder extends zzb.
 */
package com.google.android.libraries.maps.mc;

import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzau extends com.google.android.libraries.maps.lv.zzau.zze<zzau, zzau.zza> implements zzcf {
    public static volatile zzcn<zzau> zzh;
    /**
     * The shared default instance is built before the static block runs, because static
     * initializers run in textual order.
     */
    public static final zzau zzf = new zzau();
    public int zza;
    /**
     * The package's zza is written out in full because the nested builder zza, and the zza that
     * the base type zzau may pass down, would shadow the simple name.
     */
    public com.google.android.libraries.maps.mc.zza zzc;
    public com.google.android.libraries.maps.iz.zzb.zza zze;
    public com.google.android.libraries.maps.mc.zza zzb;
    public com.google.android.libraries.maps.mc.zza zzd;
    /**
     * The flag starts at 2, a value case 1 never writes, so 2 shows that case 1 has not run yet;
     * case 1 stores 0 for a null argument and 1 for any other.
     */
    public byte zzg = 2;

    @Override
    public final Object dynamicMethod(com.google.android.libraries.maps.lv.zzau.zzf method, Object argument, Object unusedArgument) {
        switch (method.ordinal()) {
            case 0:
                return Byte.valueOf(this.zzg);
            case 1:
                this.zzg = argument == null ? (byte) 0 : 1;
                return null;
            case 2:
                return com.google.android.libraries.maps.lv.zzau.zza(zzf, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new zzau();
            case 4:
                return new zza();
            case 5:
                return zzf;
            case 6:
                // Lazily creates the shared parser.
                zzcn<zzau> parser = zzh;
                if (parser == null) {
                    synchronized (zzau.class) {
                        parser = zzh;
                        // The check is repeated under the class lock so two threads that both pass
                        // the first check build only one parser.
                        if (parser == null) {
                            parser = new com.google.android.libraries.maps.lv.zzau.zzc<>(zzf);
                            zzh = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        com.google.android.libraries.maps.lv.zzau.zza(zzau.class, zzf);
    }

    public static final class zza extends com.google.android.libraries.maps.lv.zzau.zzb<zzau, zzau.zza> implements zzcf {
        public zza() {
            super(zzau.zzf);
        }
    }
}
