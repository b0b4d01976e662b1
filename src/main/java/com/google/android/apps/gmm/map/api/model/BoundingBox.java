/*
 * Holds an axis-aligned box as a min and a max LatLngE7 corner, compared component-wise on
 * latitude and longitude. fromPoints and setFromPoints scan points for extremes and pass them to
 * set, which writes into the existing corner objects rather than replacing them. getCorner exposes
 * four vertices in the order max-lat/min-lng, max, min-lat/max-lng, min, creating the two mixed
 * corners lazily and caching them, and set keeps those cached corners in step. contains and
 * intersects treat every edge as inclusive.
 */
package com.google.android.apps.gmm.map.api.model;

/**
 * Represents a bounding box defined by corners in lat/lng space.
 */
public final class BoundingBox extends Shape {

    public final LatLngE7 min;
    public final LatLngE7 max;

    /**
     * Built on first use by getCorner and then updated in place by set, so a caller holding a
     * returned corner sees later changes.
     */
    public volatile LatLngE7 mixedCornerA;
    public volatile LatLngE7 mixedCornerB;

    public static BoundingBox fromPoints(LatLngE7[] points) {
        // Both corners are placeholders; setFromPoints overwrites all four coordinates.
        BoundingBox b = new BoundingBox(new LatLngE7(), new LatLngE7());
        b.setFromPoints(points);
        return b;
    }

    public BoundingBox(LatLngE7 minNew, LatLngE7 maxNew) {
        min = minNew;
        max = maxNew;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof BoundingBox) {
            BoundingBox that = (BoundingBox) obj;
            return (that.max.equals(this.max) && that.min.equals(this.min));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines the same two corners that equals compares, so equal boxes hash equally.
        return (max.hashCode() + 31) * 31 + min.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder().append("[").append(min).append(", ").append(max).append("]").toString();
    }

    public void setFromPoints(LatLngE7[] points) {
        // An empty array throws ArrayIndexOutOfBoundsException here; a single point yields a
        // zero-size box at that point.
        LatLngE7 firstPoint = points[0];
        int minNewLat = firstPoint.latE7;
        int maxNewLat = minNewLat;
        int minNewLng = firstPoint.lngE7;
        int maxNewLng = minNewLng;

        for (int i = 1; i < points.length; i++) {
            LatLngE7 point = points[i];
            int currLat = point.latE7;
            if (currLat < minNewLat) {
                minNewLat = currLat;
            }
            if (currLat > maxNewLat) {
                maxNewLat = currLat;
            }
            int currLng = point.lngE7;
            if (currLng < minNewLng) {
                minNewLng = currLng;
            }
            if (currLng > maxNewLng) {
                maxNewLng = currLng;
            }
        }

        set(minNewLat, minNewLng, maxNewLat, maxNewLng);
    }

    @Override
    public LatLngE7 getMinCorner() {
        return min;
    }

    public int width() {
        // Measured along latitude in E7 units, e.g. min lat 10 and max lat 25 give 15.
        return max.latE7 - min.latE7;
    }

    /**
     * Stores the center of the box in result and returns it.
     * 
     * @param result the point to store the result in
     */
    public LatLngE7 centerInto(LatLngE7 result) {
        int latC = (min.latE7 + max.latE7) / 2;
        // Longitudes are summed as long before halving; e.g. min 100 and max 201 give 301 / 2 =
        // 150, since integer division truncates.
        int lngC = (int) (((long) min.lngE7 + max.lngE7) / 2);
        result.setE7(latC, lngC);
        return result;
    }

    @Override
    public boolean contains(LatLngE7 corner) {
        int lat = corner.latE7;
        int lng = corner.lngE7;
        return lat >= min.latE7 && lat <= max.latE7 && lng >= min.lngE7 && lng <= max.lngE7;
    }

    /**
     * Edges are inclusive when testing two boxes for overlap.
     */
    @Override
    public boolean intersects(Shape that) {
        if (that instanceof BoundingBox) {
            BoundingBox thatRect = (BoundingBox) that;
            // Boxes that only share an edge or a corner still count as overlapping, since every
            // comparison uses <= or >=.
            return (this.min.latE7 <= thatRect.max.latE7 && this.min.lngE7 <= thatRect.max.lngE7
                    && this.max.latE7 >= thatRect.min.latE7 && this.max.lngE7 >= thatRect.min.lngE7);
        }
        // Other shape types fall back to the general Shape test.
        return super.intersects(that);
    }

    @Override
    public int getVertexCount() {
        return 4;
    }

    @Override
    public LatLngE7 getCorner(int c) {
        switch (c) {
            case 0:
                if (mixedCornerA == null) {
                    mixedCornerA = new LatLngE7(max.latE7, min.lngE7);
                }
                return mixedCornerA;
            case 1:
                return max;
            case 2:
                if (mixedCornerB == null) {
                    mixedCornerB = new LatLngE7(min.latE7, max.lngE7);
                }
                return mixedCornerB;
            case 3:
                return min;
        }
        // Any index outside 0 to 3 lands here.
        throw new ArrayIndexOutOfBoundsException();
    }

    public void set(int x1, int y1, int x2, int y2) {
        min.latE7 = x1;
        min.lngE7 = y1;
        max.latE7 = x2;
        max.lngE7 = y2;
        // A cached corner is rewritten rather than discarded so references already handed out by
        // getCorner stay valid.
        if (mixedCornerA != null) {
            mixedCornerA.latE7 = x2;
            mixedCornerA.lngE7 = y1;
        }
        if (mixedCornerB != null) {
            mixedCornerB.latE7 = x1;
            mixedCornerB.lngE7 = y2;
        }
    }

    /**
     * Return a lat/lng bounding box for the shape.
     */
    @Override
    public BoundingBox getBounds() {
        return this;
    }
}
