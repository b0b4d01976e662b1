// Stand-in for the Maps SDK v3 beta MarkerOptions (not served; the SDK is a renderer, not
// rebuilt here): holds what a marker is drawn with.
package com.google.android.libraries.maps.model;

import com.google.android.gms.maps.model.LatLng;

public final class MarkerOptions {
    private LatLng position;
    private boolean draggable;
    private boolean visible = true;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public boolean isVisible() {
        return visible;
    }

    @Override
    public String toString() {
        return "MarkerOptions{position=" + position + ", draggable=" + draggable + ", visible=" + visible + "}";
    }
}
