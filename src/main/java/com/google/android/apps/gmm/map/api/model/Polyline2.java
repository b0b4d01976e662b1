/*
 * Stores a polyline as a flat int array where point i occupies entries 2i and 2i+1, latitude then
 * longitude in E7 units. Length and bounds are computed on first request and cached in volatile
 * fields; because coords is kept without copying, the caller must not change it afterwards or the
 * caches go stale. pointAtFraction combines getLength, segmentLength and copyPointTo, using a
 * per-thread pair of scratch points to interpolate without allocating.
 */
package com.google.android.apps.gmm.map.api.model;

import java.util.Arrays;

/**
 * A polyline stored as a flattened array of coordinate pairs.
 */
public final class Polyline2 {

    /**
     * Flattened list of x,y coordinate pairs.
     */
    public final int[] coords;

    /**
     * Two-point buffer per thread, filled by pointAtFraction before each interpolation.
     */
    public static final ThreadLocal<LatLngE7[]> scratchPoints = new PointArrayLocal();

    /**
     * Lazily computed bounding box for this polyline.
     */
    public volatile BoundingBox bounds;

    /** Total length, or -1 if not yet computed. */
    public volatile float totalLength = -1;

    public static Polyline2 of(int[] coords) {
        return new Polyline2(coords);
    }

    public Polyline2(int[] coords) {
        this.coords = coords;
    }

    public Polyline2(int[] coords, byte marker) {
        this(coords);
    }

    public LatLngE7 getPoint(int index) {
        int ofs = index * 2;
        // Allocates a fresh point on each call; copyPointTo fills an existing one instead.
        return new LatLngE7(coords[ofs], coords[ofs + 1], 0);
    }

    /**
     * Copies a point from coords to the destination LatLng.
     */
    public void copyPointTo(int index, LatLngE7 latlng) {
        int ofs = index * 2;
        latlng.latE7 = coords[ofs];
        latlng.lngE7 = coords[ofs + 1];
        latlng.z = 0;
    }

    public float getLength() {
        // The -1 sentinel means not yet computed; with fewer than two points the loop is skipped
        // and 0 is cached. Concurrent first calls may each compute and store the same value.
        if (totalLength < 0) {
            float length = 0;
            for (int i = 0; i < coords.length / 2 - 1; ++i) {
                length += segmentLength(i);
            }
            totalLength = length;
        }
        return totalLength;
    }

    /**
     * Computes the length of a specific segment.
     */
    public float segmentLength(int segment) {
        int ofs1 = segment * 2;
        int ofs2 = segment * 2 + 2;
        // Plain Euclidean distance in raw E7 units, not a distance on the sphere; e.g. (0,0) to
        // (3,4) gives 5.
        return (float) Math.hypot((float) (coords[ofs1] - coords[ofs2]), (float) (coords[ofs1 + 1] - coords[ofs2 + 1]));
    }

    /**
     * Gets the axis-aligned bounding box for this polyline.
     */
    public BoundingBox getBounds() {
        if (bounds == null) {
            bounds = getBoundsInternal();
        }
        return bounds;
    }

    private BoundingBox getBoundsInternal() {
        BoundingBox bbox = null;
        int ptCount = coords.length / 2;
        if (ptCount > 0) {
            // ptA serves as the scan buffer for every later point and then becomes the min corner,
            // saving one allocation.
            LatLngE7 ptA = getPoint(0);
            int minLatE7 = ptA.latE7;
            int minLngE7 = ptA.lngE7;
            int maxLatE7 = ptA.latE7;
            int maxLngE7 = ptA.lngE7;

            for (int i = 1; i < coords.length / 2; i++) {
                copyPointTo(i, ptA);
                int lat = ptA.latE7;
                if (lat < minLatE7) {
                    minLatE7 = lat;
                }
                if (lat > maxLatE7) {
                    maxLatE7 = lat;
                }
                int lng = ptA.lngE7;
                if (lng < minLngE7) {
                    minLngE7 = lng;
                }
                if (lng > maxLngE7) {
                    maxLngE7 = lng;
                }
            }
            ptA.setE7(minLatE7, minLngE7);
            LatLngE7 ptB = new LatLngE7(maxLatE7, maxLngE7);
            bbox = com.google.android.libraries.maps.ij.zzae.zza(new BoundingBox(ptA, ptB));
        } else {
            // With no points both corners come from the no-argument LatLngE7 constructor.
            bbox = new BoundingBox(new LatLngE7(), new LatLngE7());
        }
        return bbox;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof Polyline2) {
            Polyline2 that = (Polyline2) obj;
            return Arrays.equals(this.coords, that.coords);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(coords);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Polyline{");
        for (int i = 0; i < coords.length; i += 2) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append("(").append(coords[i]).append(", ").append(coords[i + 1]).append(")");
        }
        sb.append('}');
        return sb.toString();
    }

    /**
     * Computes the point at the specified fraction of the total length
     * (0 = start, 1 = end), interpolating within the segment that contains it.
     * 
     * @param fraction fraction of the total length
     * @param result outparam
     * @return the segment index that point is in
     */
    public int pointAtFraction(float fraction, LatLngE7 result) {
        if (fraction <= 0) {
            copyPointTo(0, result);
            return 0;
        }
        // Index of the last segment, which is the point count minus two; the method needs at least
        // two points.
        int segment = coords.length / 2 - 2;
        if (fraction >= 1) {
            copyPointTo(segment + 1, result);
            return segment;
        }
        // Distance still to cover along the line; the loop below subtracts each whole segment
        // until one is long enough to contain it.
        float len = getLength() * fraction;
        LatLngE7[] line = com.google.android.libraries.maps.ij.zzae.zza(scratchPoints.get());
        for (int i = 0; i <= segment; ++i) {
            float ll = segmentLength(i);
            if (ll >= len) {
                copyPointTo(i, line[0]);
                copyPointTo(i + 1, line[1]);
                // With segments of length 3 and 5 and fraction 0.5, len starts at 4, segment 0 is
                // too short so len becomes 1, and segment 1 is interpolated at 1/5 = 0.2,
                // returning 1.
                LatLngE7.interpolate(line[0], line[1], len / ll, result);
                return i;
            }
            len -= ll;
        }
        // Reached when rounding leaves len above every remaining segment; the end point is used
        // then.
        copyPointTo(segment + 1, result);
        return segment;
    }
}
