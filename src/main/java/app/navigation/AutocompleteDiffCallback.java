/*
 * Tells RecyclerView's DiffUtil how two lists of Places autocomplete predictions differ. Two rows
 * are the same item when their place IDs match, and unchanged when their primary texts match.
 * DiffUtil calls the size methods first and then the comparisons, and every position indexes
 * straight into the stored lists.
 */
package app.navigation;

import com.google.android.libraries.places.api.model.AutocompletePrediction;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Compares two prediction lists. getOldListSize() gives the old list's size and getNewListSize() the new list's size.
 */
public final class AutocompleteDiffCallback extends androidx.recyclerview.widget.DiffUtil.Callback {

    public final List<AutocompletePrediction> oldList;
    public final List<AutocompletePrediction> newList;

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @SuppressWarnings("unchecked")
    public AutocompleteDiffCallback(List<? extends AutocompletePrediction> oldList, List<? extends AutocompletePrediction> newList) {
        Intrinsics.checkNotNullParameter(oldList, "oldList");
        Intrinsics.checkNotNullParameter(newList, "newList");
        // The casts are unchecked, but these fields are only read through, so the wildcard element
        // type is never broken.
        this.oldList = (List<AutocompletePrediction>) oldList;
        this.newList = (List<AutocompletePrediction>) newList;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // getPrimaryText(null) asks for the text with no highlight style, and areEqual compares
        // with null tolerance, so two null texts count as equal.
        return Intrinsics.areEqual(oldList.get(oldItemPosition).getPrimaryText(null),
                newList.get(newItemPosition).getPrimaryText(null));
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return Intrinsics.areEqual(oldList.get(oldItemPosition).getPlaceId(), newList.get(newItemPosition).getPlaceId());
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // The base payload is null, so a changed item is rebound in full.
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }
}
