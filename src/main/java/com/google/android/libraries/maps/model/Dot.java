/*
 * A dot pattern item that stores type code 1 and no length.
 */
package com.google.android.libraries.maps.model;

public final class Dot extends PatternItem {
    public Dot() {
        super(1, null);
    }

    @Override
    public final String toString() {
        return "[Dot]";
    }
}
