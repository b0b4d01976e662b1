/*
 * Holds a message type with an int field, a reference field and a cached initialization byte, all
 * per-type behaviour being selected by the ordinal passed to dynamicMethod. Class initialization
 * creates the default instance zzc and then registers it; the parser field zze starts null and is
 * filled the first time case 6 runs.
 */
package com.google.android.libraries.maps.kr;

public final class zzbb extends com.google.android.libraries.maps.lv.zzau<zzbb, com.google.android.libraries.maps.kr.zzbb.zza> implements com.google.android.libraries.maps.lv.zzcf {
    public static final zzbb zzc = new zzbb();
    public static volatile com.google.android.libraries.maps.lv.zzcn<zzbb> zze = null;
    public int zza;
    public com.google.android.libraries.maps.li.zzac zzb;
    /**
     * Set to 2 so an instance that has never had case 1 applied can be told apart from one marked
     * 0 or 1.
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
                return com.google.android.libraries.maps.lv.zzau.zza(zzc, "", new Object[]{"", ""});
            case 3:
                // Returns a new instance each call, unlike case 5 which returns the shared zzc.
                return new zzbb();
            case 4:
                return new zzbb.zza();
            case 5:
                return zzc;
            case 6:
                com.google.android.libraries.maps.lv.zzcn<zzbb> parser = zze;
                if (parser == null) {
                    synchronized (zzbb.class) {
                        parser = zze;
                        if (parser == null) {
                            parser = new com.google.android.libraries.maps.lv.zzau.zzc<>(zzc);
                            // The field is volatile, so once written other threads see the fully
                            // built parser.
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
        com.google.android.libraries.maps.lv.zzau.zza(zzbb.class, zzc);
    }

    public static final class zza extends com.google.android.libraries.maps.lv.zzau.zza<zzbb, zzbb.zza> implements com.google.android.libraries.maps.lv.zzcf {
        public zza() {
            super(zzbb.zzc);
        }
    }
}
