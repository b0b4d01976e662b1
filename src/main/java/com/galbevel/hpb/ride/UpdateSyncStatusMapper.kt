package com.galbevel.hpb.ride

import com.galbevel.hpb.shared.domain.SyncStatus
import com.galbevel.hpb.shared.model.RideSummaryModel
import io.reactivex.SingleSource

class UpdateSyncStatusMapper(
    private val statuses: List<SyncStatus>,
    private val viewModel: RideViewModel
) : (RideSummaryModel) -> SingleSource<out Boolean> {
    /**
     * Merges the given sync flags into the summary, saves it
     * and updates the stored summary when the save succeeds
     */
    override fun invoke(summary: RideSummaryModel): SingleSource<out Boolean> = run {
        // With an empty statuses list, reduce throws UnsupportedOperationException. Example: flags
        // 1 and 4 combine to 5.
        val syncStatusFlag =
            statuses.map(SyncStatus::flag).reduce { acc, i -> acc or i }
        // This is a bitwise OR with the summary's existing syncStatus, so flags are only added,
        // never cleared. For example, 5 or 2 gives 7.
        val newSummary =
            summary.copy(hpbSyncStatus = syncStatusFlag or summary.syncStatus)
        val resultHandler = UpdateSyncStatusResultHandler(viewModel, newSummary)
        viewModel
            .rideDataBackend
            .updateSummary(newSummary)
            .doOnSuccess { resultHandler(it) }
    }
}
