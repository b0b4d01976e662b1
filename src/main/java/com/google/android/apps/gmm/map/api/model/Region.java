package com.google.android.apps.gmm.map.api.model;

/**
 * Represents an abstract geographic region.
 */
public interface Region {
    /**
     * Returns true if this region intersects with the specified shape.
     */
    boolean intersects(Shape shape);

    /**
     * Return a lat/lng bounding box for the shape.
     */
    BoundingBox getBounds();
}
