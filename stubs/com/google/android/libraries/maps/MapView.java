// Stand-in for the Maps SDK v3 beta MapView (not served; the SDK is a renderer, not rebuilt
// here). It lays out as a plain view holding the map's controls (the my-location button, id 1,
// with the view beside it, id 2, and the compass, id 5, in one RelativeLayout, as the app looks
// them up) and hands its GoogleMap to OnMapReadyCallback on the main thread.
package com.google.android.libraries.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class MapView extends FrameLayout {
    private final GoogleMap map;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        RelativeLayout controls = new RelativeLayout(context);
        View myLocationButton = addControl(controls, 1, RelativeLayout.ALIGN_PARENT_END);
        addControl(controls, 2, RelativeLayout.ALIGN_PARENT_BOTTOM);
        View compass = addControl(controls, 5, RelativeLayout.ALIGN_PARENT_START);
        myLocationButton.setVisibility(GONE);
        addView(controls, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        map = new GoogleMap(this, myLocationButton, compass);
    }

    private static View addControl(RelativeLayout controls, int id, int rule) {
        ImageView control = new ImageView(controls.getContext());
        control.setId(id);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(rule);
        controls.addView(control, params);
        return control;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    // The host forwards its lifecycle; with nothing rendered, there is nothing to start or stop.
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
