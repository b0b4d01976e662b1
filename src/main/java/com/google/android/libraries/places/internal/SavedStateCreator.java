/*
 * Serves as SavedState.CREATOR: rebuilds each SavedState through its Parcel constructor and
 * creates arrays of them.
 */
package com.google.android.libraries.places.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedStateCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        return new SavedState(parcel);
    }

    public final Object[] newArray(int i) {
        return new SavedState[i];
    }
}
