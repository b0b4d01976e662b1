// Stand-in for the Maps SDK v3 beta PolylineOptions (not served; the SDK is a renderer, not
// rebuilt here): the points, colour, width and joint type a polyline is drawn with.
package com.google.android.libraries.maps.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {
    private final List<LatLng> points = new ArrayList<>();
    private int color = 0xff000000;
    private float width = 10f;
    private int jointType;

    public PolylineOptions add(LatLng point) {
        points.add(point);
        return this;
    }

    public PolylineOptions addAll(Iterable<LatLng> newPoints) {
        for (LatLng point : newPoints) {
            points.add(point);
        }
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions jointType(int jointType) {
        this.jointType = jointType;
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }

    public int getJointType() {
        return jointType;
    }

    @Override
    public String toString() {
        return "PolylineOptions{points=" + points.size() + ", color=" + Integer.toHexString(color) + ", width=" + width + "}";
    }
}
