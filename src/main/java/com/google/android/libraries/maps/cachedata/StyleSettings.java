/*
 * Wraps a single StyleProto.StyleConfig in styleConfig_ and routes construction, default lookup,
 * initialization tracking and parsing through the ordinal switch in dynamicMethod. Class
 * initialization sets PARSER to null, builds DEFAULT_INSTANCE and then passes it to zzau.zza, in
 * that textual order. Builder and the parser both start from that same default.
 */
package com.google.android.libraries.maps.cachedata;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;
import com.google.android.libraries.maps.machinelearning.StyleProto;

public final class StyleSettings extends zzau<StyleSettings, StyleSettings.Builder> implements zzcf {
    public static volatile zzcn<StyleSettings> PARSER = null;
    public static final StyleSettings DEFAULT_INSTANCE = new StyleSettings();
    public int bitField0_;
    public byte memoizedIsInitialized = 2;
    public StyleProto.StyleConfig styleConfig_;

    public static final class Builder extends com.google.android.libraries.maps.lv.zzau.zza<StyleSettings, Builder> implements zzcf {
        public Builder() {
            // Hands the shared DEFAULT_INSTANCE to the zzau.zza constructor; case 4 returns a new
            // one of these on every call.
            super(StyleSettings.DEFAULT_INSTANCE);
        }
    }

    static {
        zzau.zza(StyleSettings.class, DEFAULT_INSTANCE);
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
                // Unlike case 5, this returns a new object on each call and leaves
                // DEFAULT_INSTANCE as it is.
                return new StyleSettings();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                zzcn<StyleSettings> parser = PARSER;
                if (parser == null) {
                    synchronized (StyleSettings.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new com.google.android.libraries.maps.lv.zzau.zzc(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            // Any ordinal outside 0 to 6 lands here and throws, so an operation added to zzf needs
            // its own case.
            default:
                throw new UnsupportedOperationException();
        }
    }
}
