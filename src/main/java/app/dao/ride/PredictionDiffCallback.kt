/*
 * Tells DiffUtil how two prediction lists differ. Rows match by place id and count as unchanged
 * when their primary text is equal.
 */
package app.dao.ride

import androidx.recyclerview.widget.DiffUtil
import com.google.android.libraries.places.api.model.AutocompletePrediction

class PredictionDiffCallback(
    val oldList: List<AutocompletePrediction>,
    val newList: List<AutocompletePrediction>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].placeId == newList[newItemPosition].placeId

    /**
     * Secondary text is not compared, so a change only there does not rebind the row.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].getPrimaryText(null) == newList[newItemPosition].getPrimaryText(null)

    /**
     * The default gives no payload, so changed rows are rebound in full.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        return super.getChangePayload(oldItemPosition, newItemPosition)
    }
}
