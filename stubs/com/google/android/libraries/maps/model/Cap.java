// Stand-in for the Maps SDK v3 beta Cap (not served; the SDK is a renderer, not rebuilt here):
// how a polyline's end is drawn, told by a type code, as the tree's ButtCap passes it.
package com.google.android.libraries.maps.model;

public class Cap {
    private final int type;

    protected Cap(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
