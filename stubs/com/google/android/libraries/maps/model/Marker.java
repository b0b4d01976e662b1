// Stand-in for the Maps SDK v3 beta Marker (not served; the SDK is a renderer, not rebuilt here):
// a marker kept on the stand-in GoogleMap until it is removed or the map is cleared.
package com.google.android.libraries.maps.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public final class Marker {
    private final MarkerOptions options;
    private final List<Marker> owner;

    public Marker(MarkerOptions options, List<Marker> owner) {
        this.options = options;
        this.owner = owner;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public void remove() {
        owner.remove(this);
    }
}
