/*
 * Keeps a list of LayerSettings entries in zones_ alongside bitField0_, and exposes its operations
 * through the ordinal switch in dynamicMethod. The static default instance is passed to zzau.zza
 * during class loading. It also seeds each Builder and the parser built in case 6, and case 5
 * hands it back.
 */
package com.google.android.libraries.maps.cachedata;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzbg;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;
import com.google.android.libraries.maps.lv.zzcr;

public final class ZoneSettingsList extends zzau<ZoneSettingsList, ZoneSettingsList.Builder> implements zzcf {
    public static volatile zzcn<ZoneSettingsList> PARSER = null;
    public static final ZoneSettingsList DEFAULT_INSTANCE = new ZoneSettingsList();
    public int bitField0_;
    public byte memoizedIsInitialized = 2;
    /**
     * Starts as the static zzcr.zzb value, shared by every new instance; the unchecked double cast
     * only satisfies the compiler, since generic types are erased at runtime.
     */
    public zzbg<LayerSettings> zones_ = (zzbg<LayerSettings>) (zzbg) zzcr.zzb;

    public static final class Builder extends com.google.android.libraries.maps.lv.zzau.zza<ZoneSettingsList, Builder> implements zzcf {
        public Builder() {
            super(ZoneSettingsList.DEFAULT_INSTANCE);
        }
    }

    static {
        zzau.zza(ZoneSettingsList.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(com.google.android.libraries.maps.lv.zzau.zzf method, Object arg1, Object arg2) {
        // Dispatches on the ordinal of the requested operation.
        switch (method.ordinal()) {
            case 0:
                // Returns the byte as stored, so a result of 2 is the field's starting value,
                // which case 1 never writes.
                return memoizedIsInitialized;
            case 1:
                memoizedIsInitialized = (byte) (arg1 == null ? 0 : 1);
                return null;
            case 2:
                // Two string entries for bitField0_ and zones_, followed by LayerSettings.class,
                // which matches the element type of zones_.
                Object[] objArr = new Object[]{"", "", LayerSettings.class};
                return zzau.zza(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new ZoneSettingsList();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                zzcn<ZoneSettingsList> parser = PARSER;
                if (parser == null) {
                    synchronized (ZoneSettingsList.class) {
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
