package com.google.android.libraries.maps;

/** Callback for when a {@link StreetViewPanorama} is ready to be used. */
public interface OnStreetViewPanoramaReadyCallback {
    /**
     * Called when panorama is ready.
     *
     * @param streetViewPanorama the panorama that is ready
     */
    void onStreetViewPanoramaReady(StreetViewPanorama streetViewPanorama);
}
