/*
 * RecyclerView adapter that shows saved place searches as two-line rows built from the given
 * layout. A tap on a row goes to the fragment through SearchHistoryClickListener. The adapter
 * reads the list it was given directly, so its item count follows that list.
 */
package com.galbevel.hpb.plan

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.GiantGroup.app.TorlaNix2.R
import com.galbevel.hpb.shared.inflateLayout
import com.galbevel.hpb.shared.model.PlaceSearchHistory

class PlanPredictionAdapter(
        private val layoutResId: Int,
        private val predictions: MutableList<PlaceSearchHistory>,
        private val fragment: PlanSetUpFragment
) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private class PredictionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int {
        return predictions.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val history = predictions[position]
        // The first two components are ignored; the third and fourth give the primary and
        // secondary text.
        val (_, _, name, formattedAddress) = history
        val predictionView: View = holder.itemView
        predictionView.findViewById<TextView>(R.id.places_autocomplete_prediction_primary_text)?.setText(name)
        predictionView.findViewById<TextView>(R.id.places_autocomplete_prediction_secondary_text).setText(formattedAddress)
        // Set on every bind, so a recycled row always reports its current item.
        predictionView.setOnClickListener(SearchHistoryClickListener(history, fragment))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView: View = parent.inflateLayout(layoutResId)
        return PredictionViewHolder(itemView)
    }
}
