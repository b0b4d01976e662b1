/*
 * Defines LayerSettings, a holder for one MapConfig in styleSettings_, whose behavior is reached
 * through dynamicMethod: a caller picks an operation by enum ordinal and gets back the stored
 * initialization flag, a table built over DEFAULT_INSTANCE, a fresh instance or Builder, the
 * shared default, or a parser created once and then reused.
 */
package com.google.android.libraries.maps.cachedata;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class LayerSettings extends zzau<LayerSettings, LayerSettings.Builder> implements zzcf {
    public static volatile zzcn<LayerSettings> PARSER = null;
    /**
     * Declared after PARSER and before the static block, so static initialization, which runs in
     * textual order, has already built this instance when the block passes it to zzau.zza.
     */
    public static final LayerSettings DEFAULT_INSTANCE = new LayerSettings();
    public int bitField0_;
    /**
     * Starts at 2, a value case 1 never writes, since that case only stores 0 when arg1 is null or
     * 1 when it is not.
     */
    public byte memoizedIsInitialized = 2;
    public MapConfig styleSettings_;

    public static final class Builder extends com.google.android.libraries.maps.lv.zzau.zza<LayerSettings, Builder> implements zzcf {
        public Builder() {
            super(LayerSettings.DEFAULT_INSTANCE);
        }
    }

    static {
        zzau.zza(LayerSettings.class, DEFAULT_INSTANCE);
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
                Object[] objArr = new Object[]{"", ""};
                return zzau.zza(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new LayerSettings();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                zzcn<LayerSettings> parser = PARSER;
                if (parser == null) {
                    synchronized (LayerSettings.class) {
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
