/*
 * Defines a message type with an int, a zzac reference and a byte flag, built on the zzau base
 * class. Initializing the class creates the default instance and registers it via zzau.zza.
 * dynamicMethod dispatches on the ordinal of a zzau.zzf constant. Its answers are the flag's
 * value, a flag update, new instances of this type or its nested zza, the default instance, or a
 * parser that is created lazily and shared.
 */
package com.google.android.libraries.maps.kr;

import com.google.android.libraries.maps.li.zzac;
import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzbw extends zzau<zzbw, zzbw.zza> implements zzcf {

    static {
        zzbw defaultInstance = new zzbw();
        zzc = defaultInstance;
        zzau.zza(zzbw.class, defaultInstance);
    }

    // Performs the operation selected by the given method constant for this message type.
    @Override
    public final Object dynamicMethod(zzau.zzf method, Object arg1, Object arg2) {
        switch (method.ordinal()) {
            case 0:
                // Before any case 1 call this is 2; afterwards it is 0 or 1.
                return zzd;
            case 1:
                // For example, a null arg1 leaves the flag at 0 and a non-null one leaves it at 1;
                // the call returns null.
                this.zzd = (byte) (arg1 == null ? 0 : 1);
                return null;
            case 2:
                return zzau.zza(zzc, "", new Object[]{"", ""});
            case 3:
                return new zzbw();
            case 4:
                return new zza();
            case 5:
                return zzc;
            case 6:
                // Reads zze once, then re-reads it under the class lock before creating a parser,
                // so only one parser is ever stored and returned.
                zzcn parser = zze;
                if (parser == null) {
                    synchronized (zzbw.class) {
                        parser = zze;
                        if (parser == null) {
                            parser = new zzau.zzc(zzc);
                            zze = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final zzbw zzc;
    public static volatile zzcn<zzbw> zze;
    /**
     * Default 2 is a value case 1 never produces, so it marks an instance on which case 1 has not
     * run.
     */
    public byte zzd = 2;
    public int zza;
    public zzac zzb;

    /**
     * Case 4 returns a new one, initialized from the shared default instance zzc.
     */
    public static final class zza extends zzau.zza<zzbw, zzbw.zza> implements zzcf {

        public zza() {
            super(zzbw.zzc);
        }
    }
}
