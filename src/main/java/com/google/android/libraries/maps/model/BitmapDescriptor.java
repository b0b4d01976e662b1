/*
 * Holds a non-null object wrapper that describes a bitmap.
 */
package com.google.android.libraries.maps.model;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class BitmapDescriptor {
    public final IObjectWrapper zza;

    public BitmapDescriptor(IObjectWrapper objectWrapper) {
        // A null argument throws a NullPointerException right here.
        this.zza = (IObjectWrapper) Preconditions.checkNotNull(objectWrapper);
    }
}
