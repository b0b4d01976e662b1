/*
 * Runs after a summary save and upserts the held summary into viewModel.summaryDAO only when the
 * save result is true; false does nothing.
 */
package com.galbevel.hpb.ride

import com.galbevel.hpb.shared.model.RideSummaryModel

class UpdateSyncStatusResultHandler(
    private val viewModel: RideViewModel,
    private val summary: RideSummaryModel
) : (Boolean) -> Unit {

    override fun invoke(result: Boolean) {
        if (result) viewModel.summaryDAO.upsertAndReturnId(summary)
    }
}
