// Stand-in for the Maps SDK v3 beta Polyline (not served; the SDK is a renderer, not rebuilt
// here): a polyline kept on the stand-in GoogleMap until it is removed or the map is cleared.
package com.google.android.libraries.maps.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final List<LatLng> points;
    private final List<Polyline> owner;

    public Polyline(PolylineOptions options, List<Polyline> owner) {
        // A copy: later changes to the options do not move a polyline already on the map.
        this.points = new ArrayList<>(options.getPoints());
        this.owner = owner;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void remove() {
        owner.remove(this);
    }
}
