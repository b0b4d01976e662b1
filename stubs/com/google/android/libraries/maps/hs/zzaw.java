// Stand-in for the Maps SDK v3 beta's renderer loader (not served; the SDK is a renderer, not
// rebuilt here): the tree's MapsInitializer gets its creator from here. Nothing is loaded, so it
// never reports Play services as missing.
package com.google.android.libraries.maps.hs;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;

public final class zzaw {
    private zzaw() {
    }

    public static zzf zza(Context context) throws GooglePlayServicesNotAvailableException {
        final com.google.android.libraries.maps.ht.zza bitmapDescriptors =
                new com.google.android.libraries.maps.ht.zza();
        return new zzf() {
            @Override
            public Object zza() {
                // The stand-in's camera updates need no delegate: the creator stands for it.
                return this;
            }

            @Override
            public com.google.android.libraries.maps.ht.zza zzb() {
                return bitmapDescriptors;
            }
        };
    }
}
