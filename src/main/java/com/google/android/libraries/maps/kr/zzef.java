/*
 * Defines a zzau-based message with an int and three booleans, plus its builder zzef.zza, and
 * serves it through dynamicMethod by the ordinal of a zzau.zzf value. Unlike the neighbouring
 * classes it has no initialization byte field, so calling case 0 or case 1 changes nothing in the
 * instance.
 */
package com.google.android.libraries.maps.kr;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzef extends zzau<zzef, zzef.zza> implements zzcf {
    /**
     * This class names its default instance zze rather than zzc. The registration, cases 2, 5 and
     * 6, and the builder constructor all use this object.
     */
    public static final zzef zze = new zzef();
    public static volatile zzcn<zzef> zzf;
    public int zza;
    public boolean zzb;
    public boolean zzc;
    public boolean zzd;

    static {
        zzau.zza(zzef.class, zze);
    }

    @Override // com.google.android.libraries.maps.lv.zzau
    public final Object dynamicMethod(zzau.zzf methodToInvoke, Object firstArgument, Object secondArgument) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                // Always reports 1, whatever the fields hold.
                return (byte) 1;
            case 1:
                // Ignores both arguments and stores nothing.
                return null;
            case 2:
                return zzau.zza(zze, "", new Object[]{"", "", "", ""});
            case 3:
                return new zzef();
            case 4:
                return new zzef.zza();
            case 5:
                return zze;
            case 6:
                // Reads the volatile field once. Only when it is null does the code lock and check
                // again, so at most one parser is stored.
                zzcn<zzef> localParser = zzf;
                if (localParser == null) {
                    synchronized (zzef.class) {
                        localParser = zzf;
                        if (localParser == null) {
                            localParser = new zzau.zzc<>(zze);
                            zzf = localParser;
                        }
                    }
                }
                return localParser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class zza extends zzau.zza<zzef, zzef.zza> implements zzcf {
        public zza() {
            super(zzef.zze);
        }
    }
}
