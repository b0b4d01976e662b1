/*
 * A generic interface with one no-argument method that returns a T.
 */
package com.google.android.libraries.maps.mo;

public interface zza<T> {
    T zza();
}
