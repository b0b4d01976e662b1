// Stand-in for the Maps SDK v3 beta CameraUpdate (not served; the SDK is a renderer, not rebuilt
// here): a change of camera that the stand-in GoogleMap applies to its camera position.
package com.google.android.libraries.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
    private final CameraPosition position;
    private final LatLng target;
    private final float zoom;

    /** A whole new position. */
    CameraUpdate(CameraPosition position) {
        this(position, null, 0f);
    }

    /** A new target and zoom; tilt and bearing are kept. */
    CameraUpdate(LatLng target, float zoom) {
        this(null, target, zoom);
    }

    /**
     * The centre of the bounds, zoom kept: the padding only matters to a renderer that fits the
     * bounds into its drawing area, which this stand-in has not.
     */
    CameraUpdate(LatLngBounds bounds) {
        this(null, bounds.getCenter(), Float.NaN);
    }

    private CameraUpdate(CameraPosition position, LatLng target, float zoom) {
        this.position = position;
        this.target = target;
        this.zoom = zoom;
    }

    CameraPosition applyTo(CameraPosition current) {
        if (position != null) {
            return position;
        }
        return CameraPosition.builder(current)
                .target(target)
                .zoom(Float.isNaN(zoom) ? current.zoom : zoom)
                .build();
    }
}
