/*
 * Defines a message type with no fields, so dynamicMethod has no per-instance state to manage. The
 * default instance zza is created and registered when the class loads, and the parser in zzb_5 is
 * built from it on first request.
 */
package com.google.android.libraries.maps.kr;

public final class zzb extends com.google.android.libraries.maps.lv.zzau<zzb, com.google.android.libraries.maps.kr.zzb.zza> implements com.google.android.libraries.maps.lv.zzcf {
    public static final zzb zza = new zzb();
    public static volatile com.google.android.libraries.maps.lv.zzcn<zzb> zzb_5 = null;

    @Override // com.google.android.libraries.maps.lv.zzau
    public final Object dynamicMethod(com.google.android.libraries.maps.lv.zzau.zzf method, Object firstArg, Object secondArg) {
        // Dispatches on the ordinal of the requested operation.
        switch (method.ordinal()) {
            case 0:
                // Always reports 1, and case 1 stores nothing, since the type keeps no cache byte.
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The array is empty, matching the absence of declared fields.
                return com.google.android.libraries.maps.lv.zzau.zza(zza, "", new Object[0]);
            case 3:
                return new zzb();
            case 4:
                return new zzb.zza();
            case 5:
                return zza;
            case 6:
                com.google.android.libraries.maps.lv.zzcn<zzb> parser = zzb_5;
                if (parser == null) {
                    // Locking on the class object makes the null check and the store atomic for
                    // first-time creation.
                    synchronized (zzb.class) {
                        parser = zzb_5;
                        if (parser == null) {
                            parser = new com.google.android.libraries.maps.lv.zzau.zzc<>(zza);
                            zzb_5 = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        com.google.android.libraries.maps.lv.zzau.zza(zzb.class, zza);
    }

    public static final class zza extends com.google.android.libraries.maps.lv.zzau.zza<zzb, zzb.zza> implements com.google.android.libraries.maps.lv.zzcf {
        public zza() {
            // Builders start from the shared empty default instance.
            super(zzb.zza);
        }
    }
}
