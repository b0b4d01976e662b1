/*
 * Defines a message type with an int, a reference field and a cached initialization byte, built on
 * the nested base zzau.zze rather than zzau itself, with a builder on zzau.zzb instead of
 * zzau.zza. dynamicMethod answers each operation ordinal the same way as the other types here,
 * sharing the default instance zzc and a lazily created parser in zze.
 */
package com.google.android.libraries.maps.kr;

public final class zzbe extends com.google.android.libraries.maps.lv.zzau.zze<zzbe, com.google.android.libraries.maps.kr.zzbe.zza> implements com.google.android.libraries.maps.lv.zzcf {
    public static final zzbe zzc = new zzbe();
    public static volatile com.google.android.libraries.maps.lv.zzcn<zzbe> zze = null;
    public int zza;
    public com.google.android.libraries.maps.li.zzac zzb;
    /**
     * 2 is never written by case 1, so it marks the cache as unset.
     */
    public byte zzd = 2;

    @Override // com.google.android.libraries.maps.lv.zzau
    public final Object dynamicMethod(com.google.android.libraries.maps.lv.zzau.zzf method, Object firstArg, Object secondArg) {
        // Dispatches on the ordinal of the requested operation.
        switch (method.ordinal()) {
            case 0:
                return Byte.valueOf(this.zzd);
            case 1:
                // A non-null argument marks the message as initialized.
                this.zzd = firstArg == null ? (byte) 0 : (byte) 1;
                return null;
            case 2:
                // Two entries, matching fields zza and zzb.
                return com.google.android.libraries.maps.lv.zzau.zza(zzc, "", new Object[]{"", ""});
            case 3:
                return new zzbe();
            case 4:
                return new zzbe.zza();
            case 5:
                return zzc;
            case 6:
                com.google.android.libraries.maps.lv.zzcn<zzbe> parser = zze;
                if (parser == null) {
                    synchronized (zzbe.class) {
                        parser = zze;
                        if (parser == null) {
                            parser = new com.google.android.libraries.maps.lv.zzau.zzc<>(zzc);
                            // Publishing through the volatile field lets later callers skip the
                            // lock.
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
        com.google.android.libraries.maps.lv.zzau.zza(zzbe.class, zzc);
    }

    public static final class zza extends com.google.android.libraries.maps.lv.zzau.zzb<zzbe, zzbe.zza> implements com.google.android.libraries.maps.lv.zzcf {
        public zza() {
            // The builder is seeded with the shared default instance.
            super(zzbe.zzc);
        }
    }
}
