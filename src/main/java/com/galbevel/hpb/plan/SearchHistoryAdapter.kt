/*
 * Shows saved place searches in a RecyclerView, with one row per history entry giving its name and
 * formatted address. Tapping a row hands that entry to a click listener bound to the planning
 * fragment.
 */
package com.galbevel.hpb.plan

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galbevel.hpb.shared.inflate
import com.galbevel.hpb.shared.model.PlaceSearchHistory
import android.widget.TextView
import com.GiantGroup.app.TorlaNix2.R

class SearchHistoryAdapter(
    val layoutRes: Int,
    val items: List<PlaceSearchHistory>,
    val observer: SearchHistoryObserver
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The holder is an empty anonymous subclass, so the row's views are looked up again on every
     * bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(parent.inflate(layoutRes)) { }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val history = items[position]
        with(holder.itemView) {
            findViewById<TextView>(R.id.places_autocomplete_prediction_primary_text).text = history.name
            findViewById<TextView>(R.id.places_autocomplete_prediction_secondary_text).text = history.formattedAddress
            setOnClickListener(SearchHistoryClickListener(history, observer.fragment))
        }
    }
}
