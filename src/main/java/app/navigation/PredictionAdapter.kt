/*
 * Lists Places autocomplete predictions, each as primary and secondary text, and reports a tapped
 * row through onClicked. The adapter owns its backing list, and submitPredictions replaces the
 * list's contents and dispatches fine-grained change events rather than a full refresh.
 */
package app.navigation

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.GiantGroup.app.TorlaNix2.R
import com.galbevel.hpb.shared.inflate
import com.google.android.libraries.places.api.model.AutocompletePrediction

class PredictionAdapter(
    private val onClicked: (AutocompletePrediction) -> Unit
) : RecyclerView.Adapter<PredictionAdapter.PredictionViewHolder>() {

    private val predictions = mutableListOf<AutocompletePrediction>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PredictionViewHolder {
        val view = parent.inflate(R.layout.prediction_layout_items)
        return PredictionViewHolder(view)
    }

    override fun onBindViewHolder(holder: PredictionViewHolder, position: Int) {
        val prediction = predictions[position]
        // Passing null as the style returns the text without match highlighting.
        holder.primaryText.text = prediction.getPrimaryText(null)
        holder.secondaryText.text = prediction.getSecondaryText(null)
        holder.itemView.setOnClickListener { onClicked(prediction) }
    }

    override fun getItemCount() = predictions.size

    fun submitPredictions(newPredictions: List<AutocompletePrediction>) {
        // The diff is computed before the list is cleared because the callback is given the same
        // mutable list; clearing first would make it compare against the new contents.
        val diffResult = DiffUtil.calculateDiff(AutocompleteDiffCallback(predictions, newPredictions))
        predictions.clear()
        predictions.addAll(newPredictions)
        diffResult.dispatchUpdatesTo(this)
    }

    class PredictionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val primaryText: TextView = itemView.findViewById(R.id.places_autocomplete_prediction_primary_text)
        val secondaryText: TextView = itemView.findViewById(R.id.places_autocomplete_prediction_secondary_text)
    }
}
