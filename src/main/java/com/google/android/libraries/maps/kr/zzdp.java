/*
 * Declares a type with no instance fields whose dynamicMethod answers each call by the ordinal of
 * a zzau.zzf value. The static initializer creates one default instance, keeps it in zza and
 * registers it through zzau.zza. Ordinal 5 returns that instance, ordinals 3 and 4 make new zzdp
 * and nested zza objects, and ordinal 6 returns a parser built once and cached in zzb.
 */
package com.google.android.libraries.maps.kr;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzdp extends zzau<zzdp, zzdp.zza> implements
        zzcf {
    public static final zzdp zza;
    public static volatile zzcn<zzdp> zzb;

    static {
        zzdp instance = new zzdp();
        zza = instance;
        zzau.zza(zzdp.class, instance);
    }

    public zzdp() {
    }

    @Override
    public final Object dynamicMethod(zzau.zzf method, Object firstArg, Object secondArg) {
        int ordinal = method.ordinal();
        Object[] fieldInfo = new Object[0];
        switch (ordinal) {
            case 0:
                // Ordinal 0 always answers 1, because there is no stored flag for an ordinal 1
                // call to change.
                return Byte.valueOf((byte) 1);
            case 1:
                return null;
            case 2:
                return zzau.zza(zza, "", fieldInfo);
            case 3:
                return new zzdp();
            case 4:
                return new zzdp.zza();
            case 5:
                return zza;
            case 6:
                // Lazily creates the shared parser.
                zzcn<zzdp> parser = zzb;
                if (parser == null) {
                    synchronized (zzdp.class) {
                        parser = zzb;
                        // Only a thread that still sees null while holding the class lock creates
                        // the parser, so racing callers end up sharing one.
                        if (parser == null) {
                            parser = new zzau.zzc<>(zza);
                            zzb = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Nested type made by ordinal 4; its constructor passes the shared default instance zza to the
     * superclass.
     */
    public static final class zza extends zzau.zza<zzdp, zzdp.zza> implements zzcf {
        public zza() {
            super(zzdp.zza);
        }
    }
}
