/*
 * Defines a message type with a zzaq field, three fields typed by the jq package and an int. Calls
 * arrive at dynamicMethod from the base type keyed by an operation selector. It answers with
 * instances, a builder, the default instance, field info, the flag byte or the one parser shared
 * by all threads.
 */
package com.google.android.libraries.maps.mc;

import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzax extends com.google.android.libraries.maps.lv.zzau<zzax, zzax.zza> implements zzcf {
    public static volatile zzcn<zzax> zzh;
    public static final zzax zzf = new zzax();
    public int zza;
    public zzaq zze;
    /**
     * The zza_2 type is named through its full path because a simple zza would resolve to this
     * class's own builder.
     */
    public com.google.android.libraries.maps.jq.zza.zza_2 zzb;
    public com.google.android.libraries.maps.jq.zzc.zza zzc;
    public com.google.android.libraries.maps.jq.zzb.zza zzd;
    /**
     * The flag starts at 2 and changes only when case 1 runs.
     */
    public byte zzg = 2;

    @Override
    public final Object dynamicMethod(com.google.android.libraries.maps.lv.zzau.zzf method, Object argument, Object unusedArgument) {
        switch (method.ordinal()) {
            case 0:
                return Byte.valueOf(this.zzg);
            case 1:
                // For example, a call with a non-null argument leaves 1 here, which case 0 then
                // returns as a Byte.
                this.zzg = argument == null ? (byte) 0 : 1;
                return null;
            case 2:
                return com.google.android.libraries.maps.lv.zzau.zza(zzf, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new zzax();
            case 4:
                return new zza();
            case 5:
                return zzf;
            case 6:
                // Lazily creates the shared parser.
                zzcn<zzax> parser = zzh;
                if (parser == null) {
                    synchronized (zzax.class) {
                        parser = zzh;
                        // If this second check were left out, racing threads could each store a
                        // different parser in zzh.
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
        com.google.android.libraries.maps.lv.zzau.zza(zzax.class, zzf);
    }

    public static final class zza extends com.google.android.libraries.maps.lv.zzau.zza<zzax, zzax.zza> implements zzcf {
        public zza() {
            super(zzax.zzf);
        }
    }
}
