/*
 * WorkInfo observer for a Strava upload of one ride summary. When the Boolean under output key "0"
 * is true, it adds the STRAVA flag to the summary's sync status, saves it through the fragment's
 * view model and shows a fixed message. Otherwise it shows the String under "0", or nothing when
 * that String is absent.
 */
package com.galbevel.hpb.history

import androidx.work.WorkInfo
import com.galbevel.hpb.api.R
import com.galbevel.hpb.shared.domain.SyncStatus
import com.galbevel.hpb.shared.model.RideSummaryModel
import com.galbevel.hpb.shared.showSnackbar
import logging.Logger

class StravaUploadStatusCallback(
    private val summary: RideSummaryModel,
    private val fragment: RideHistoryFragment
): (WorkInfo) -> Unit {
    override fun invoke(arg: WorkInfo) {
        val data = arg.outputData
        Logger.info("strava upload status: ${arg.state.name}")
        val message: String? = if (data.getBoolean("0", false)) {
            // The bitwise OR keeps flags already set. A summary that already has the STRAVA flag
            // keeps the same value.
            summary
                .copy(hpbSyncStatus = summary.hpbSyncStatus or SyncStatus.STRAVA.flag)
                .also {
                    fragment.viewModel.updateSummary(it)
                }
            fragment.getString(R.string.ride_upload_strava)
        } else {
            Logger.info("work result of Boolean UPLOAD_ACTIVITY_RESULT not found")
            data.getString("0")
        }
        message?.run {
            // The snackbar is anchored to a view in the fragment's binding, so that binding must
            // still exist when the callback runs.
            showSnackbar(fragment.binding.tvAvgCadenceValue, this)
        }
    }
}
