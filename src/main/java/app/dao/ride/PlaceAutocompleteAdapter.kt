/*
 * Shows place autocomplete predictions in a RecyclerView, each row giving primary and secondary
 * text and sending the tapped prediction to the supplied callback. New lists arrive through
 * setPredictions, which diffs them against the current rows so that only changed positions are
 * updated.
 */
package app.dao.ride

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PredictionLayoutItemsBinding
import com.GiantGroup.app.TorlaNix2.R.id as IdConstants
import com.google.android.libraries.places.api.model.AutocompletePrediction

class PlaceAutocompleteAdapter(
        private val onClicked: (AutocompletePrediction) -> Unit
) : RecyclerView.Adapter<PlaceAutocompleteAdapter.PredictionViewHolder>() {

    private val predictions = ArrayList<AutocompletePrediction>()

    class PredictionViewHolder(viewBinding: PredictionLayoutItemsBinding) :
            RecyclerView.ViewHolder(viewBinding.root) {
        // findViewById returns null when the inflated layout lacks these ids, so the bind step
        // uses safe calls.
        val primaryText: TextView? =
                viewBinding.root.findViewById(IdConstants.places_autocomplete_prediction_primary_text)
        val secondaryText: TextView? =
                viewBinding.root.findViewById(IdConstants.places_autocomplete_prediction_secondary_text)
    }

    override fun onBindViewHolder(holder: PredictionViewHolder, position: Int) {
        val text = predictions[position]
        // Passing null returns the text with no style applied to the matched characters.
        holder.primaryText?.text = text.getPrimaryText(null)
        holder.secondaryText?.text = text.getSecondaryText(null)
        holder.itemView.setOnClickListener {
            onClicked(text)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PredictionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewBinding = PredictionLayoutItemsBinding.inflate(inflater)
        return PredictionViewHolder(viewBinding)
    }

    fun setPredictions(newData: List<AutocompletePrediction>) {
        // The diff must run before clear, because the callback holds this same list as its old
        // list and reads it during the calculation.
        val diffResult = DiffUtil.calculateDiff(PredictionDiffCallback(predictions, newData))
        predictions.clear()
        predictions.addAll(newData)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount() = predictions.size
}
