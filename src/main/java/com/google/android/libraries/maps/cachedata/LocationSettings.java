/*
 * Holds one LocationProto.LocationConfig and exposes its operations through dynamicMethod, which
 * switches on the ordinal of a zzf value. The default instance is built during class
 * initialization and passed to zzau.zza in the static block. Builders start from that default, and
 * the parser returned by case 6 is created from it the first time it is requested.
 */
package com.google.android.libraries.maps.cachedata;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;
import com.google.android.libraries.maps.machinelearning.LocationProto;

public final class LocationSettings extends zzau<LocationSettings, LocationSettings.Builder> implements zzcf {
    public static volatile zzcn<LocationSettings> PARSER = null;
    public static final LocationSettings DEFAULT_INSTANCE = new LocationSettings();
    public int bitField0_;
    public LocationProto.LocationConfig locationConfig_;
    public byte memoizedIsInitialized = 2;

    public static final class Builder extends com.google.android.libraries.maps.lv.zzau.zza<LocationSettings, Builder> implements zzcf {
        public Builder() {
            super(LocationSettings.DEFAULT_INSTANCE);
        }
    }

    static {
        zzau.zza(LocationSettings.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(com.google.android.libraries.maps.lv.zzau.zzf method, Object arg1, Object arg2) {
        // Dispatches on the ordinal of the requested operation.
        switch (method.ordinal()) {
            case 0:
                return memoizedIsInitialized;
            case 1:
                // Example: a call with a non-null arg1 stores 1, after which case 0 returns 1
                // until another case 1 call changes it.
                memoizedIsInitialized = (byte) (arg1 == null ? 0 : 1);
                return null;
            case 2:
                Object[] objArr = new Object[]{"", ""};
                return zzau.zza(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new LocationSettings();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                zzcn<LocationSettings> parser = PARSER;
                // Only a caller that sees null takes the class lock; later calls return the cached
                // parser without locking, which relies on PARSER being volatile.
                if (parser == null) {
                    synchronized (LocationSettings.class) {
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
