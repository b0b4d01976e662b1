// Stand-in for the Maps SDK v3 beta CameraUpdateFactory (not served; the SDK is a renderer, not
// rebuilt here). As with the tree's BitmapDescriptorFactory, its methods need MapsInitializer to
// have run first.
package com.google.android.libraries.maps;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    /** Installed by MapsInitializer; the stand-in's updates need nothing from it beyond that. */
    public static Object zza;

    private CameraUpdateFactory() {
    }

    private static void checkInitialized() {
        Preconditions.checkNotNull(zza, "CameraUpdateFactory is not initialized");
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        checkInitialized();
        return new CameraUpdate(latLng, zoom);
    }

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        checkInitialized();
        return new CameraUpdate(cameraPosition);
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        checkInitialized();
        return new CameraUpdate(bounds);
    }
}
