/*
 * Defines a message type with two ints, two floats and six zzd references, all starting at zero or
 * null. It keeps no initialization flag; its default instance is built when the class loads, and
 * dynamicMethod supplies the field description, new instances, builders and the shared parser.
 */
package com.google.android.libraries.maps.lc;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzae extends zzau<zzae, zzae.zza> implements zzcf {
    public static final zzae zzk;
    public static volatile zzcn<zzae> zzl;
    public int zza;
    public int zzb;
    public float zzc;
    public float zzd;
    /**
     * These six references stay null until set; the field description array holds ten entries, as
     * many as the declared fields.
     */
    public com.google.android.libraries.maps.lc.zzd zze;
    public com.google.android.libraries.maps.lc.zzd zzf;
    public com.google.android.libraries.maps.lc.zzd zzg;
    public com.google.android.libraries.maps.lc.zzd zzh;
    public com.google.android.libraries.maps.lc.zzd zzi;
    public com.google.android.libraries.maps.lc.zzd zzj;

    public static final class zza extends zzau.zza<zzae, zzae.zza> implements zzcf {
        public zza() {
            super(zzae.zzk);
        }
    }

    // Generated-message hooks, selected by the ordinal of the requested operation.
    @Override
    public final Object dynamicMethod(zzau.zzf method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Built fresh on each call with ordinal 2; nothing in this class caches it.
                return zzau.zza(zzk, "", new Object[]{"", "", "", "", "", "", "", "", "", ""});
            case 3:
                return new zzae();
            case 4:
                return new zzae.zza();
            case 5:
                return zzk;
            case 6:
                zzcn<zzae> parser = zzl;
                if (parser == null) {
                    synchronized (zzae.class) {
                        parser = zzl;
                        if (parser == null) {
                            parser = new zzau.zzc<>(zzk);
                            zzl = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        // Because zzk is final and assigned only here, the builder constructor and case 5 always
        // see the same object.
        zzae instance = new zzae();
        zzk = instance;
        zzau.zza(zzae.class, instance);
    }
}
