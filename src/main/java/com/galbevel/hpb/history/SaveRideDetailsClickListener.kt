/*
 * Saves the title and description typed into the fragment's bottom sheet. On click it copies the
 * ride model with the two field texts and passes the copy to the fragment's view model. Rides
 * without a server id are left unchanged. Any Throwable is logged, and its message, when there is
 * one, is also added to the Crashlytics log.
 */
package com.galbevel.hpb.history

import android.view.View
import com.galbevel.hpb.api.R
import com.galbevel.hpb.shared.model.RideSummaryModel
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.Logger

class SaveRideDetailsClickListener(
    private val model: RideSummaryModel,
    private val fragment: RideHistoryFragment
): View.OnClickListener {

    override fun onClick(v: View?) {
        try {
            if (model.serverId != null) {
                model.copy(
                    title = "${fragment.bottomSheetView?.findViewById<TextInputEditText>(R.id.input_title)?.text}",
                    description = "${fragment.bottomSheetView?.findViewById<TextInputEditText>(R.id.input_description)?.text}"
                ).also {
                    fragment.viewModel.updateSummary(it)
                }
            }
        } catch (t: Throwable) {
            Logger.error(t)
            t.message?.let { msg ->
                FirebaseCrashlytics.getInstance().log(msg)
            }
        }

    }
}
