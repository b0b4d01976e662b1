/*
 * A gap pattern item that stores type code 2 and its length, with negative lengths clamped to
 * zero.
 */
package com.google.android.libraries.maps.model;

public final class Gap extends PatternItem {
    public final float length;

    public Gap(float length) {
        // HUE_RED is 0.0f, so a length of -3 is stored as 0.
        super(2, Float.valueOf(Math.max(length, BitmapDescriptorFactory.HUE_RED)));
        this.length = Math.max(length, BitmapDescriptorFactory.HUE_RED);
    }

    @Override
    public final String toString() {
        float f = this.length;
        return new StringBuilder(29).append("[Gap: length=").append(f).append("]").toString();
    }
}
