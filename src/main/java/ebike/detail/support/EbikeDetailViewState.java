/*
 * Holds the e-bike detail screen state as one final reference to a two-level SparseArray of
 * strings, and rejects null at construction and in copy. equals, hashCode and toString all derive
 * from that single field, so two states compare equal exactly when their arrays do.
 */
package ebike.detail.support;

import android.util.SparseArray;

import kotlin.jvm.internal.Intrinsics;

public final class EbikeDetailViewState {
    public final SparseArray<SparseArray<String>> informationBlockEbike;

    public EbikeDetailViewState(SparseArray<SparseArray<String>> informationBlockEbike) {
        Intrinsics.checkNotNullParameter(informationBlockEbike, "informationBlockEbike");
        this.informationBlockEbike = informationBlockEbike;
    }

    public final SparseArray<SparseArray<String>> getInformationBlockEbike() {
        return this.informationBlockEbike;
    }

    /**
     * Takes a replacement array rather than defaulting to the current one, so every copy needs an
     * explicit argument.
     */
    public final EbikeDetailViewState copy(SparseArray<SparseArray<String>> informationBlockEbike) {
        Intrinsics.checkNotNullParameter(informationBlockEbike, "informationBlockEbike");
        return new EbikeDetailViewState(informationBlockEbike);
    }

    @Override
    public boolean equals(Object object) {
        // Identity is checked first; otherwise the result is true only for another
        // EbikeDetailViewState whose array is equal.
        if (this != object) {
            if (object instanceof EbikeDetailViewState) {
                final EbikeDetailViewState other = (EbikeDetailViewState) object;
                if (Intrinsics.areEqual(this.informationBlockEbike, other.informationBlockEbike)) return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash follows the same field that equals compares, which keeps the two consistent.
        return (informationBlockEbike != null ? informationBlockEbike.hashCode() : 0);
    }

    @Override
    public java.lang.String toString() {
        return ("EbikeDetailViewState(informationBlockEbike=" + informationBlockEbike) + ")";
    }
}
