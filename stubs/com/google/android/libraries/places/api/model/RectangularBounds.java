// Part of the Places replacement (the Places API is a server, not reached from here): the area a
// search is restricted to.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class RectangularBounds {
    private final LatLngBounds bounds;

    private RectangularBounds(LatLngBounds bounds) {
        this.bounds = bounds;
    }

    public static RectangularBounds newInstance(LatLng southwest, LatLng northeast) {
        return new RectangularBounds(new LatLngBounds(southwest, northeast));
    }

    public LatLng getSouthwest() {
        return bounds.southwest;
    }

    public LatLng getNortheast() {
        return bounds.northeast;
    }

    public boolean contains(LatLng point) {
        return bounds.contains(point);
    }
}
