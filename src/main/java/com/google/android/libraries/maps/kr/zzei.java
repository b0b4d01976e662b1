/*
 * Defines a single zzau-based message with an int, a zzac reference and an initialization byte,
 * plus its builder zzei.zza. dynamicMethod chooses its action by the ordinal of a zzau.zzf value.
 * Cases 2 through 6 all work from the shared default instance zzc, which the static block passes
 * to zzau.zza once, when the class is initialized.
 */
package com.google.android.libraries.maps.kr;

import com.google.android.libraries.maps.li.zzac;
import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzei extends zzau<zzei, zzei.zza> implements zzcf {
    public static final zzei zzc = new zzei();
    public static volatile zzcn<zzei> zze;
    public int zza;
    /**
     * The value 2 means case 1 has not yet run. After case 1 runs it holds 1 for a non-null
     * argument or 0 for null.
     */
    public byte zzd = 2;
    public zzac zzb;

    static {
        zzau.zza(zzei.class, zzc);
    }

    @Override // com.google.android.libraries.maps.lv.zzau
    public final Object dynamicMethod(zzau.zzf methodToInvoke, Object firstArgument, Object secondArgument) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return Byte.valueOf(this.zzd);
            case 1:
                this.zzd = (byte) (firstArgument == null ? 0 : 1);
                return null;
            case 2:
                return zzau.zza(zzc, "", new Object[]{"", ""});
            case 3:
                return new zzei();
            case 4:
                return new zzei.zza();
            case 5:
                return zzc;
            case 6:
                // Double-checked locking on the volatile field: the fast path makes one read, and
                // the recheck under the lock stops a second parser from being stored.
                zzcn<zzei> localParser = zze;
                if (localParser == null) {
                    synchronized (zzei.class) {
                        localParser = zze;
                        if (localParser == null) {
                            localParser = new zzau.zzc<>(zzc);
                            zze = localParser;
                        }
                    }
                }
                return localParser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class zza extends zzau.zza<zzei, zzei.zza> implements zzcf {
        public zza() {
            super(zzei.zzc);
        }
    }
}
