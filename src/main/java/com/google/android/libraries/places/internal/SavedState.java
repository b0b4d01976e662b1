/*
 * Holds one autocomplete session's fixed settings, its session token and its running counters, and
 * writes them to a Parcel so the session survives recreation. The view model, click listeners and
 * callbacks update the public fields directly, and the logger reads them when the session ends.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order and with
 * the same types; otherwise, every later field is read from the wrong position.
 */
package com.google.android.libraries.places.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

/**
 * Parcelable session state of the autocomplete UI.
 *
 */
public final class SavedState implements Parcelable {
    public final fx origin;
    public final AutocompleteActivityMode mode;
    public final AutocompleteSessionToken sessionToken;
    public boolean sessionStarted;
    public boolean unresolvable;
    public boolean abandoned;
    /**
     * The first constructor sets this to -1. The Parcel constructor restores whatever value was
     * written.
     */
    public int selectedIndex;
    public int predictionSuccessCount;
    public int predictionFailureCount;
    public boolean placeSelected;
    public int selectionFailureCount;
    public String query;
    public int queryCount;
    public int clearCount;
    public boolean userScrolled;
    public int predictionPageCount;

    public static final Creator<SavedState> CREATOR = new SavedStateCreator();
    /**
     * -1 means unset, which is the value hasStartTime tests for.
     */
    public long startTimeMillis;
    public final a callbackHandler;

    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.origin, i);
        parcel.writeParcelable(this.mode, i);
        parcel.writeParcelable(this.sessionToken, i);
        writeBoolean(parcel, this.sessionStarted);
        writeBoolean(parcel, this.unresolvable);
        writeBoolean(parcel, this.abandoned);
        parcel.writeInt(this.selectedIndex);
        parcel.writeInt(this.predictionSuccessCount);
        parcel.writeInt(this.predictionFailureCount);
        writeBoolean(parcel, this.placeSelected);
        parcel.writeInt(this.selectionFailureCount);
        parcel.writeString(this.query);
        parcel.writeInt(this.queryCount);
        parcel.writeInt(this.clearCount);
        writeBoolean(parcel, this.userScrolled);
        parcel.writeInt(this.predictionPageCount);
        parcel.writeLong(this.startTimeMillis);
    }

    /**
     * Booleans are stored as the ints 1 and 0 so that readBoolean can read them back with readInt.
     * Any non-zero int reads as true.
     */
    public static void writeBoolean(Parcel parcel, boolean z) {
        parcel.writeInt(z ? 1 : 0);
    }

    public final int describeContents() {
        return 0;
    }

    public SavedState(fx origin, AutocompleteActivityMode mode, String query, a callbackHandler) {
        this.origin = origin;
        this.mode = mode;
        // A new session gets a fresh token, while a restored session keeps the token read from the
        // Parcel, so requests made after recreation stay in the same session.
        this.sessionToken = AutocompleteSessionToken.newInstance();
        this.query = ad.c(query);
        this.selectedIndex = -1;
        this.startTimeMillis = -1;
        this.callbackHandler = callbackHandler;
    }

    public SavedState(Parcel parcel) {
        this.origin = (fx) parcel.readParcelable(fx.class.getClassLoader());
        this.mode = (AutocompleteActivityMode) parcel.readParcelable(AutocompleteActivityMode.class.getClassLoader());
        this.sessionToken = (AutocompleteSessionToken) parcel.readParcelable(AutocompleteSessionToken.class.getClassLoader());
        this.sessionStarted = readBoolean(parcel);
        this.unresolvable = readBoolean(parcel);
        this.abandoned = readBoolean(parcel);
        this.selectedIndex = parcel.readInt();
        this.predictionSuccessCount = parcel.readInt();
        this.predictionFailureCount = parcel.readInt();
        this.placeSelected = readBoolean(parcel);
        this.selectionFailureCount = parcel.readInt();
        this.query = parcel.readString();
        this.queryCount = parcel.readInt();
        this.clearCount = parcel.readInt();
        this.userScrolled = readBoolean(parcel);
        this.predictionPageCount = parcel.readInt();
        this.startTimeMillis = parcel.readLong();
        // callbackHandler is not written to the Parcel, so a restored state gets a new d instead
        // of the handler passed to the first constructor.
        this.callbackHandler = new d();
    }

    public static boolean readBoolean(Parcel parcel) {
        return parcel.readInt() != 0;
    }

    public final boolean hasStartTime() {
        return this.startTimeMillis != -1;
    }
}
