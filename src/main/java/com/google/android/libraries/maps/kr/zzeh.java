/*
 * Defines a zzau-based message with two ints, a zzac reference, an untyped Object field and an
 * initialization byte, plus its builder zzeh.zza. dynamicMethod chooses its action by the ordinal
 * of a zzau.zzf value. Here the default instance is zze and the cached parser is zzg, so the byte
 * moves to zzf.
 */
package com.google.android.libraries.maps.kr;

import com.google.android.libraries.maps.li.zzac;
import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzeh extends zzau<zzeh, zzeh.zza> implements zzcf {
    public static final zzeh zze = new zzeh();
    public static volatile zzcn<zzeh> zzg;
    public int zza;
    public zzac zzd;
    public Object zzc;
    public int zzb;
    /**
     * Starts at 2, which case 1 never writes. Case 1 replaces it with 1 for a non-null argument or
     * 0 for null, and case 0 reports the current value.
     */
    public byte zzf = 2;

    static {
        zzau.zza(zzeh.class, zze);
    }

    @Override // com.google.android.libraries.maps.lv.zzau
    public final Object dynamicMethod(zzau.zzf methodToInvoke, Object firstArgument, Object secondArgument) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return Byte.valueOf(this.zzf);
            case 1:
                this.zzf = (byte) (firstArgument == null ? 0 : 1);
                return null;
            case 2:
                // Four string entries follow the default instance here, against two in the
                // neighbouring single-reference classes.
                return zzau.zza(zze, "", new Object[]{"", "", "", ""});
            case 3:
                return new zzeh();
            case 4:
                return new zzeh.zza();
            case 5:
                return zze;
            case 6:
                // Takes the lock only while zzg is still null and checks again inside it, so one
                // parser is created and shared.
                zzcn<zzeh> localParser = zzg;
                if (localParser == null) {
                    synchronized (zzeh.class) {
                        localParser = zzg;
                        if (localParser == null) {
                            localParser = new zzau.zzc<>(zze);
                            zzg = localParser;
                        }
                    }
                }
                return localParser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class zza extends zzau.zza<zzeh, zzeh.zza> implements zzcf {
        public zza() {
            super(zzeh.zze);
        }
    }
}
