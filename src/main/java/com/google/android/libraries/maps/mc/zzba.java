/*
 * Defines a message type with one nested zzb value, two list fields (one of package zze entries,
 * one of nested zzb entries) and an int. Calls from the base type reach dynamicMethod and are
 * dispatched by selector ordinal. The nested zzb holds a zza and an iz.zzb.zza value; it extends
 * the base's zze variant and has its own dispatch, default instance, parser and flag. Each class
 * keeps its default instance, parser and flag separate.
 */
package com.google.android.libraries.maps.mc;

import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;
import com.google.android.libraries.maps.lv.zzcr;

public final class zzba extends com.google.android.libraries.maps.lv.zzau<zzba, zzba.zza> implements zzcf {
    public static volatile zzcn<zzba> zzg;
    public static final zzba zze = new zzba();
    public int zza;
    public zzba.zzb zzc;
    /**
     * New instances start with zzcr.zzb as this list. The cast through the raw zzbg type lets that
     * one zzcr.zzb value serve both list fields, even though their element types differ.
     */
    public com.google.android.libraries.maps.lv.zzbg<com.google.android.libraries.maps.mc.zze> zzd = (com.google.android.libraries.maps.lv.zzbg<com.google.android.libraries.maps.mc.zze>) (com.google.android.libraries.maps.lv.zzbg) zzcr.zzb;
    /**
     * Like zzd, this list starts as zzcr.zzb; its entries are of the nested zzb type.
     */
    public com.google.android.libraries.maps.lv.zzbg<zzba.zzb> zzb_5 = (com.google.android.libraries.maps.lv.zzbg<zzba.zzb>) (com.google.android.libraries.maps.lv.zzbg) zzcr.zzb;
    /**
     * The flag stays at 2 until case 1 sets it to 0 for a null argument or 1 otherwise.
     */
    public byte zzf = 2;

    @Override
    public final Object dynamicMethod(com.google.android.libraries.maps.lv.zzau.zzf method, Object argument, Object unusedArgument) {
        switch (method.ordinal()) {
            case 0:
                return Byte.valueOf(this.zzf);
            case 1:
                this.zzf = argument == null ? (byte) 0 : 1;
                return null;
            case 2:
                // The field-info array also names zzba.zzb and zze, the same two types that the
                // list fields hold as elements.
                return com.google.android.libraries.maps.lv.zzau.zza(zze, "", new Object[]{"", "", zzba.zzb.class, "", "", com.google.android.libraries.maps.mc.zze.class});
            case 3:
                return new zzba();
            case 4:
                return new zza();
            case 5:
                return zze;
            case 6:
                // Lazily creates the shared parser.
                zzcn<zzba> parser = zzg;
                if (parser == null) {
                    synchronized (zzba.class) {
                        parser = zzg;
                        // A second null check under the lock keeps racing threads from building
                        // two parsers.
                        if (parser == null) {
                            parser = new com.google.android.libraries.maps.lv.zzau.zzc<>(zze);
                            zzg = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        // The static block runs after zze is built, so a non-null default instance is passed to
        // the base type's static zza.
        com.google.android.libraries.maps.lv.zzau.zza(zzba.class, zze);
    }

    public static final class zza extends com.google.android.libraries.maps.lv.zzau.zza<zzba, zzba.zza> implements zzcf {
        public zza() {
            super(zzba.zze);
        }
    }

    /**
     * The nested type keeps its own default zzd, parser zzf and flag zze, separate from those of
     * the outer class.
     */
    public static final class zzb extends com.google.android.libraries.maps.lv.zzau.zze<zzba.zzb, zzba.zzb.zza> implements zzcf {
        public static volatile zzcn<zzba.zzb> zzf;
        public static final zzba.zzb zzd = new zzba.zzb();
        public int zza;
        public com.google.android.libraries.maps.mc.zza zzb_5;
        public com.google.android.libraries.maps.iz.zzb.zza zzc;
        /**
         * This flag starts at 2, a value case 1 never writes, and case 1 replaces it with 0 or 1.
         */
        public byte zze = 2;

        @Override
        public final Object dynamicMethod(com.google.android.libraries.maps.lv.zzau.zzf method, Object argument, Object unusedArgument) {
            switch (method.ordinal()) {
                case 0:
                    return Byte.valueOf(this.zze);
                case 1:
                    this.zze = argument == null ? (byte) 0 : 1;
                    return null;
                case 2:
                    // Field info is built from this nested type's own default instance and a
                    // three-entry array.
                    return com.google.android.libraries.maps.lv.zzau.zza(zzd, "", new Object[]{"", "", ""});
                case 3:
                    return new zzba.zzb();
                case 4:
                    return new zzba.zzb.zza();
                case 5:
                    return zzd;
                case 6:
                    // Lazily creates the shared parser.
                    zzcn<zzba.zzb> parser = zzf;
                    if (parser == null) {
                        synchronized (zzba.zzb.class) {
                            parser = zzf;
                            // The nested parser is created at most once, guarded by the nested
                            // class's own lock.
                            if (parser == null) {
                                parser = new com.google.android.libraries.maps.lv.zzau.zzc<>(zzd);
                                zzf = parser;
                            }
                        }
                    }
                    return parser;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            // The static block registers the nested class, not zzba, together with the nested
            // default instance.
            com.google.android.libraries.maps.lv.zzau.zza(zzba.zzb.class, zzd);
        }

        public static final class zza extends com.google.android.libraries.maps.lv.zzau.zzb<zzba.zzb, zzba.zzb.zza> implements zzcf {
            public zza() {
                // This builder is based on the nested default instance, not on zzba's default
                // instance.
                super(zzba.zzb.zzd);
            }
        }
    }
}
