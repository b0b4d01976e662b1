/*
 * Holds a request made of two MapConfig layers and a CacheSpec route. It extends zzau.zze rather
 * than zzau itself, and its Builder extends zzau.zzb. dynamicMethod serves each operation by
 * ordinal, from reading and writing the initialization flag through handing out a parser shared
 * across threads.
 */
package com.google.android.libraries.maps.cachedata;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class MapTileRequest extends zzau.zze<MapTileRequest, MapTileRequest.Builder> implements zzcf {
    public static volatile zzcn<MapTileRequest> PARSER = null;
    public static final MapTileRequest DEFAULT_INSTANCE = new MapTileRequest();
    public int bitField0_;
    public MapConfig primaryLayer_;
    public byte memoizedIsInitialized = 2;
    public MapConfig secondaryLayer_;
    public CacheSpec tileRoute_;

    public static final class Builder extends zzau.zzb<MapTileRequest, Builder> implements zzcf {
        public Builder() {
            super(MapTileRequest.DEFAULT_INSTANCE);
        }
    }

    static {
        zzau.zza(MapTileRequest.class, DEFAULT_INSTANCE);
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
                // Holds one string entry per instance field other than memoizedIsInitialized: four
                // here, for bitField0_, primaryLayer_, secondaryLayer_ and tileRoute_.
                Object[] objArr = new Object[]{"", "", "", ""};
                return zzau.zza(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new MapTileRequest();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                zzcn<MapTileRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (MapTileRequest.class) {
                        // Re-reading PARSER under the lock catches a parser published by another
                        // thread between the first check and entering the lock; without it two
                        // threads could each build one, and the later write would replace the
                        // earlier.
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
