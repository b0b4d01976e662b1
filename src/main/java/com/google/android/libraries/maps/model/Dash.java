/*
 * A dash pattern item that stores type code 0 and its length, with negative lengths clamped to
 * zero.
 */
package com.google.android.libraries.maps.model;

public final class Dash extends PatternItem {
    public final float length;

    public Dash(float length) {
        // HUE_RED is 0.0f, so a length of -5 becomes 0 in both the superclass value and the field.
        super(0, Float.valueOf(Math.max(length, BitmapDescriptorFactory.HUE_RED)));
        this.length = Math.max(length, BitmapDescriptorFactory.HUE_RED);
    }

    @Override
    public final String toString() {
        float f = this.length;
        return new StringBuilder(30).append("[Dash: length=").append(f).append("]").toString();
    }
}
