/*
 * Click handler for one search-history row. It sends the row's place id to the fragment's
 * placeIdSubject when there is one, and closes the fragment's search dialog if it is showing.
 */
package com.galbevel.hpb.plan

import android.view.View
import logging.Logger
import com.galbevel.hpb.shared.model.PlaceSearchHistory

class SearchHistoryClickListener(
        private val historyItem: PlaceSearchHistory,
        private val fragment: PlanSetUpFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        val placeId = historyItem.placeId
        if (placeId != null) {
            fragment.placeIdSubject.onNext(placeId)
        } else {
            Logger.d("search history has no place id.")
        }

    // Runs whether or not the id was null.
    if (fragment.searchDialog?.isShowing == true) {
      fragment.searchDialog?.dismiss()
    }
    }
}
