// Stand-in for the Maps SDK v3 beta's bitmap descriptor factory delegate (not served; the SDK is
// a renderer, not rebuilt here): each method describes the marker image that the tree's
// BitmapDescriptorFactory asks for.
package com.google.android.libraries.maps.ht;

import android.graphics.Bitmap;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

public class zza {
    /** The default marker. */
    public IObjectWrapper zza() {
        return ObjectWrapper.wrap("default");
    }

    /** The default marker in a hue. */
    public IObjectWrapper zza(float hue) {
        return ObjectWrapper.wrap(hue);
    }

    /** An image from the assets. */
    public IObjectWrapper zza(String assetName) {
        return ObjectWrapper.wrap("asset:" + assetName);
    }

    /** An image from a file in the app's files. */
    public IObjectWrapper zzb(String fileName) {
        return ObjectWrapper.wrap("file:" + fileName);
    }

    /** An image from a file path. */
    public IObjectWrapper zzc(String path) {
        return ObjectWrapper.wrap("path:" + path);
    }

    public IObjectWrapper zza(Bitmap bitmap) {
        return ObjectWrapper.wrap(bitmap);
    }

    /** An image from a drawable resource. */
    public IObjectWrapper zza(int resourceId) {
        return ObjectWrapper.wrap(resourceId);
    }
}
