package com.google.android.apps.gmm.map.api.model;

/**
 * Helper class to create a polyline incrementally.
 */
public final class PolylineBuilder {

    public int[] coords = new int[32];
    public int count = 0;
    public boolean lastWasDuplicate = false;

    public PolylineBuilder() {
        this((byte) 0);
    }

    public PolylineBuilder(byte marker) {}

    /**
     * Adds a point, which must be an E7 point.
     * 
     * @return true if the point was added, or false if skipped as a duplicate
     */
    public boolean add(LatLngE7 latlng) {
        int x = latlng.latE7;
        int y = latlng.lngE7;
        // Capacity doubles when full. For example, 16 points fill 32 slots and grow the array to
        // 64.
        if (count * 2 == coords.length) {
            int[] newArr = new int[coords.length * 2];
            System.arraycopy(coords, 0, newArr, 0, count * 2);
            coords = newArr;
        }
        int idx = count * 2;
        // Only consecutive repeats are dropped, so A, B, A keeps all three points.
        if (count > 0 && x == coords[idx - 2] && y == coords[idx - 1]) {
            // skip duplicate
            lastWasDuplicate = true;
            return false;
        }
        coords[idx] = x;
        coords[idx + 1] = y;
        ++count;
        return true;
    }

    public Polyline2 build() {
        int[] finalCoords;
        // lastWasDuplicate is never cleared, so this applies whenever exactly one distinct point
        // was added and then repeated.
        if (count == 1 && lastWasDuplicate) {
            // A single point that was added more than once becomes a
            // two-point polyline.
            finalCoords = new int[4];
            System.arraycopy(coords, 0, finalCoords, 0, 2);
            System.arraycopy(coords, 0, finalCoords, 2, 2);
        } else {
            // Trimmed to count, so the result gets a new array of exact size.
            finalCoords = new int[count * 2];
            System.arraycopy(coords, 0, finalCoords, 0, count * 2);
        }
        return new Polyline2(finalCoords, (byte) 0);
    }
}
