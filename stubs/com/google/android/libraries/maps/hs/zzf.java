// Stand-in for the Maps SDK v3 beta's creator (not served; the SDK is a renderer, not rebuilt
// here): hands MapsInitializer the two factories it installs.
package com.google.android.libraries.maps.hs;

public interface zzf {
    /** For CameraUpdateFactory. */
    Object zza();

    /** For BitmapDescriptorFactory. */
    com.google.android.libraries.maps.ht.zza zzb();
}
