/*
 * A line cap that passes type code 0 to Cap.
 */
package com.google.android.libraries.maps.model;

public final class ButtCap extends Cap {
    public ButtCap() {
        super(0);
    }

    @Override
    public final String toString() {
        return "[ButtCap]";
    }
}
