/*
 * Models a message type with two ints, an Object-typed field, a reference field and an
 * initialization cache byte, served through the operation ordinal switch in dynamicMethod. The
 * default instance zze exists from class load onward; case 6 creates the parser in zzg from it
 * once, guarded by double-checked locking, and returns that same parser thereafter.
 */
package com.google.android.libraries.maps.kr;

public final class zzbd extends com.google.android.libraries.maps.lv.zzau<zzbd, com.google.android.libraries.maps.kr.zzbd.zza> implements com.google.android.libraries.maps.lv.zzcf {
    public static final zzbd zze = new zzbd();
    public static volatile com.google.android.libraries.maps.lv.zzcn<zzbd> zzg = null;
    public int zza;
    public int zzb;
    public Object zzc;
    public com.google.android.libraries.maps.li.zzac zzd;
    /**
     * Initial 2 means unset; case 1 replaces it with 1 for a non-null argument and 0 for null.
     */
    public byte zzf = 2;

    @Override // com.google.android.libraries.maps.lv.zzau
    public final Object dynamicMethod(com.google.android.libraries.maps.lv.zzau.zzf method, Object firstArg, Object secondArg) {
        // Dispatches on the ordinal of the requested operation.
        switch (method.ordinal()) {
            case 0:
                return Byte.valueOf(this.zzf);
            case 1:
                // A non-null argument marks the message as initialized.
                this.zzf = firstArg == null ? (byte) 0 : (byte) 1;
                return null;
            case 2:
                // The array has one entry for each of zza, zzb, zzc and zzd.
                return com.google.android.libraries.maps.lv.zzau.zza(zze, "", new Object[]{"", "", "", ""});
            case 3:
                return new zzbd();
            case 4:
                return new zzbd.zza();
            case 5:
                return zze;
            case 6:
                com.google.android.libraries.maps.lv.zzcn<zzbd> parser = zzg;
                if (parser == null) {
                    synchronized (zzbd.class) {
                        parser = zzg;
                        if (parser == null) {
                            parser = new com.google.android.libraries.maps.lv.zzau.zzc<>(zze);
                            zzg = parser;
                        }
                    }
                }
                return parser;
            default:
                // Any ordinal outside 0 to 6 is rejected.
                throw new UnsupportedOperationException();
        }
    }

    static {
        com.google.android.libraries.maps.lv.zzau.zza(zzbd.class, zze);
    }

    public static final class zza extends com.google.android.libraries.maps.lv.zzau.zza<zzbd, zzbd.zza> implements com.google.android.libraries.maps.lv.zzcf {
        public zza() {
            // Builders start from the shared default instance zze.
            super(zzbd.zze);
        }
    }
}
