/*
 * Holds a list of CacheSpec routes in routes_. Like MapTileRequest, it extends zzau.zze and its
 * Builder extends zzau.zzb, but unlike the other types it has no bitField0_. dynamicMethod answers
 * each operation by ordinal, and its case 2 table pairs one string entry with CacheSpec.class, the
 * element type of routes_.
 */
package com.google.android.libraries.maps.cachedata;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzbg;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;
import com.google.android.libraries.maps.lv.zzcr;

public final class ZoneList extends zzau.zze<ZoneList, ZoneList.Builder> implements zzcf {
    public static volatile zzcn<ZoneList> PARSER = null;
    public static final ZoneList DEFAULT_INSTANCE = new ZoneList();
    public byte memoizedIsInitialized = 2;
    /**
     * The cast through raw zzbg erases the type argument, so the static zzcr.zzb value compiles as
     * zzbg<CacheSpec>. Nothing is checked at runtime, and every new ZoneList starts out holding
     * that same shared object.
     */
    public zzbg<CacheSpec> routes_ = (zzbg<CacheSpec>) (zzbg) zzcr.zzb;

    public static final class Builder extends zzau.zzb<ZoneList, Builder> implements zzcf {
        public Builder() {
            super(ZoneList.DEFAULT_INSTANCE);
        }
    }

    static {
        zzau.zza(ZoneList.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(com.google.android.libraries.maps.lv.zzau.zzf method, Object arg1, Object arg2) {
        // Dispatches on the ordinal of the requested operation.
        switch (method.ordinal()) {
            case 0:
                return memoizedIsInitialized;
            case 1:
                memoizedIsInitialized = (byte) (arg1 == null ? 0 : 1);
                return null;
            case 2:
                Object[] objArr = new Object[]{"", CacheSpec.class};
                return zzau.zza(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new ZoneList();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                zzcn<ZoneList> parser = PARSER;
                if (parser == null) {
                    // Locks on ZoneList.class, so creating this parser never waits on another
                    // class's parser setup, which locks its own class object.
                    synchronized (ZoneList.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new com.google.android.libraries.maps.lv.zzau.zzc(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
