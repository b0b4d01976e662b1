/*
 * Defines a message type with an int, two longs, three booleans and four strings, without a stored
 * initialization flag. Its default instance is made at class load and registered with zzau;
 * dynamicMethod returns it, new instances and builders, the field description and one shared
 * parser.
 */
package com.google.android.libraries.maps.lc;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzag extends zzau<zzag, zzag.zza> implements zzcf {
    public static final zzag zzk;
    public static volatile zzcn<zzag> zzl;
    public int zza;
    public long zze;
    public long zzf;
    public boolean zzh;
    public boolean zzi;
    public boolean zzj;
    /**
     * Strings are initialized at declaration so they are never null on a fresh instance, while the
     * longs and booleans keep 0 and false.
     */
    public String zzb = "";
    public String zzc = "";
    public String zzd = "";
    public String zzg = "";

    public static final class zza extends zzau.zza<zzag, zzag.zza> implements zzcf {
        public zza() {
            super(zzag.zzk);
        }
    }

    // Generated-message hooks, selected by the ordinal of the requested operation.
    @Override
    public final Object dynamicMethod(zzau.zzf method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                // Always 1 here, since this type keeps no flag that ordinal 1 could set.
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return zzau.zza(zzk, "", new Object[]{"", "", "", "", "", "", "", "", "", ""});
            case 3:
                return new zzag();
            case 4:
                return new zzag.zza();
            case 5:
                return zzk;
            case 6:
                // Reading the volatile field into a local first means the common path, with a
                // parser already made, costs one read and no lock.
                zzcn<zzag> parser = zzl;
                if (parser == null) {
                    synchronized (zzag.class) {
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
        zzag instance = new zzag();
        zzk = instance;
        zzau.zza(zzag.class, instance);
    }
}
