/*
 * Defines a message type with one jq.zza.zza_2 field and an int. dynamicMethod maps each operation
 * selector to a result: the flag byte, a new instance or builder, the default instance, field info
 * or the parser, which is created once and shared.
 */
package com.google.android.libraries.maps.mc;

import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzay extends com.google.android.libraries.maps.lv.zzau<zzay, zzay.zza> implements zzcf {
    public static volatile zzcn<zzay> zze;
    public static final zzay zzc = new zzay();
    public int zza;
    public com.google.android.libraries.maps.jq.zza.zza_2 zzb;
    /**
     * This flag holds 2 until case 1 stores 0 or 1, depending on whether the argument is null.
     */
    public byte zzd = 2;

    @Override
    public final Object dynamicMethod(com.google.android.libraries.maps.lv.zzau.zzf method, Object argument, Object unusedArgument) {
        switch (method.ordinal()) {
            case 0:
                return Byte.valueOf(this.zzd);
            case 1:
                this.zzd = argument == null ? (byte) 0 : 1;
                return null;
            case 2:
                // Field info is built from the default instance and a two-entry object array.
                return com.google.android.libraries.maps.lv.zzau.zza(zzc, "", new Object[]{"", ""});
            case 3:
                return new zzay();
            case 4:
                return new zza();
            case 5:
                return zzc;
            case 6:
                // Lazily creates the shared parser.
                zzcn<zzay> parser = zze;
                // The lock is taken only while zze is still null, so later calls skip
                // synchronization entirely.
                if (parser == null) {
                    synchronized (zzay.class) {
                        parser = zze;
                        if (parser == null) {
                            parser = new com.google.android.libraries.maps.lv.zzau.zzc<>(zzc);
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
        // Because zzc is initialized on an earlier line, a non-null default instance is what gets
        // registered here.
        com.google.android.libraries.maps.lv.zzau.zza(zzay.class, zzc);
    }

    public static final class zza extends com.google.android.libraries.maps.lv.zzau.zza<zzay, zzay.zza> implements zzcf {
        public zza() {
            super(zzay.zzc);
        }
    }
}
