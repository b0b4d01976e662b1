/*
 * Gives each thread its own pair of reusable LatLngE7 scratch points.
 */
package com.google.android.apps.gmm.map.api.model;

public final class PointArrayLocal extends ThreadLocal<LatLngE7[]> {

        @Override
        public final LatLngE7[] initialValue() {
            return new LatLngE7[] { new LatLngE7(), new LatLngE7() };
        }
    }
