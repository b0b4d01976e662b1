// Stand-in for the Maps SDK v3 beta PatternItem (not served; the SDK is a renderer, not rebuilt
// here): one step of a stroke pattern, a type code and a length (none for a dot), as the tree's
// Dash, Dot and Gap pass them.
package com.google.android.libraries.maps.model;

public class PatternItem {
    private final int type;
    private final Float length;

    public PatternItem(int type, Float length) {
        this.type = type;
        this.length = length;
    }

    public int getType() {
        return type;
    }

    public Float getLength() {
        return length;
    }
}
