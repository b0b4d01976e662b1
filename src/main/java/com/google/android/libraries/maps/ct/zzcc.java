/*
 * States an entry can record. FULL and PARTIAL come from zzcf, TRUMPED and REPRESSED from zzce,
 * and REMOVE from slot removal.
 */
package com.google.android.libraries.maps.ct;

public enum zzcc {
    FULL,
    PARTIAL,
    REPRESSED,
    TRUMPED,
    REMOVE
}
