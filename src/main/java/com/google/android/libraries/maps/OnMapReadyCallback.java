package com.google.android.libraries.maps;

/** Callback for when a {@link GoogleMap} is ready to be used. */
public interface OnMapReadyCallback {

    /**
     * Called once the map can be used.
     */
    void onMapReady(GoogleMap googleMap);
}
