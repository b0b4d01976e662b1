/*
 * Defines a field-less message type whose dynamicMethod returns fixed answers for the
 * initialization queries. The default instance zza is built and registered at class load, and the
 * parser field zzb is filled on the first case 6 call and reused afterwards.
 */
package com.google.android.libraries.maps.kr;

public final class zzbc extends com.google.android.libraries.maps.lv.zzau<zzbc, com.google.android.libraries.maps.kr.zzbc.zza> implements com.google.android.libraries.maps.lv.zzcf {
    public static final zzbc zza = new zzbc();
    public static volatile com.google.android.libraries.maps.lv.zzcn<zzbc> zzb = null;

    @Override // com.google.android.libraries.maps.lv.zzau
    public final Object dynamicMethod(com.google.android.libraries.maps.lv.zzau.zzf method, Object firstArg, Object secondArg) {
        // Dispatches on the ordinal of the requested operation.
        switch (method.ordinal()) {
            case 0:
                // No cache byte exists, so this is a constant 1 and case 1 below ignores its
                // argument.
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // An empty array fits a type with no declared fields.
                return com.google.android.libraries.maps.lv.zzau.zza(zza, "", new Object[0]);
            case 3:
                return new zzbc();
            case 4:
                return new zzbc.zza();
            case 5:
                return zza;
            case 6:
                com.google.android.libraries.maps.lv.zzcn<zzbc> parser = zzb;
                if (parser == null) {
                    synchronized (zzbc.class) {
                        // Rereading under the lock keeps a second thread from building another
                        // parser.
                        parser = zzb;
                        if (parser == null) {
                            parser = new com.google.android.libraries.maps.lv.zzau.zzc<>(zza);
                            zzb = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        // Runs after zza is assigned, so a non-null instance is registered.
        com.google.android.libraries.maps.lv.zzau.zza(zzbc.class, zza);
    }

    public static final class zza extends com.google.android.libraries.maps.lv.zzau.zza<zzbc, zzbc.zza> implements com.google.android.libraries.maps.lv.zzcf {
        public zza() {
            super(zzbc.zza);
        }
    }
}
