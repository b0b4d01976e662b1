// Stand-in for the Maps SDK v3 beta UiSettings (not served; the SDK is a renderer, not rebuilt
// here): switches the stand-in MapView's compass on and off.
package com.google.android.libraries.maps;

import android.view.View;

public final class UiSettings {
    private final View compass;

    UiSettings(View compass) {
        this.compass = compass;
    }

    public boolean isCompassEnabled() {
        return compass.getVisibility() == View.VISIBLE;
    }

    public void setCompassEnabled(boolean enabled) {
        compass.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }
}
