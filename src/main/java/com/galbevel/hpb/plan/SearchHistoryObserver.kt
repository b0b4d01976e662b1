/*
 * Turns each new search history result into a fresh adapter on the search sheet's list, passing
 * itself so that rows can reach the planning fragment.
 */
package com.galbevel.hpb.plan

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.GiantGroup.app.TorlaNix2.R
import com.galbevel.hpb.shared.model.PlaceSearchHistory
import com.galbevel.hpb.shared.Resource

class SearchHistoryObserver(val fragment: PlanSetUpFragment) : Observer<Resource<List<PlaceSearchHistory>>> {

    override fun onChanged(event: Resource<List<PlaceSearchHistory>>) {
        event.getContentIfNotHandled()?.also { history ->
            timber.log.Timber.d("search history has ${history.size} records, $history")
            // If the search sheet or its list is absent, the history is dropped without being
            // shown.
            fragment.searchSheetView?.findViewById<RecyclerView>(R.id.rv_search_history)?.also { rv ->
                rv.adapter = SearchHistoryAdapter(R.layout.prediction_layout_items, history, this)
            }
        }
    }
}
