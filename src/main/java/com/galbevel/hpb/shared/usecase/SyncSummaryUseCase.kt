/*
 * Returns a user's stored ride summary, completing it from the backend when it has no max speed.
 * The user id comes from preferenceStore.getGid(). The summary is read from UploadQueue, and a
 * completed summary is merged with its local fields, written back to the same queue and logged. A
 * summary that already has a max speed is returned as stored, with no backend call.
 */
package com.galbevel.hpb.shared.usecase

import com.galbevel.hpb.shared.domain.HpbSyncStatus
import com.galbevel.hpb.shared.model.RideSummaryModel
import com.galbevel.hpb.shared.domain.PreferenceStore
import data.RideDataBackend
import data.UploadQueue
import io.reactivex.Completable
import io.reactivex.Single
import logging.Logger

class SyncSummaryUseCase(
    private val rideDataBackend: RideDataBackend,
    private val rideSummaryRepository: UploadQueue,
    private val preferenceStore: PreferenceStore
) {
    operator fun invoke(input: Long): Single<RideSummaryModel> {
        // A blank gid returns Single.never(), so subscribers get no value and no error.
        return preferenceStore.getGid().takeUnless { it.isBlank() }
            ?.let { userSub ->
                Single.fromCallable { rideSummaryRepository.loadSummary(userSub, input) }
                    .flatMap { summary ->
                        summary.maxSpeed?.let { Single.just(summary) }
                            ?: rideDataBackend.getSummary(
                                summary.serverId!!
                            )
                                .flatMap {
                                    // Sync flags are ORed: the local flags, plus SUMMARY_IMAGE if
                                    // the fetched copy has a route image and SUMMARY_PROTO if it
                                    // has a nextToken. Where a condition fails, the fetched
                                    // hpbSyncStatus takes that slot instead.
                                    val newEntry = it.copy(
                                        sub = userSub,
                                        minElevation = summary.minElevation,
                                        maxElevation = summary.maxElevation,
                                        routeImage = summary.routeImage,
                                        hpbSyncStatus = (if (it.routeImage != null) HpbSyncStatus.SUMMARY_IMAGE.flag else it.hpbSyncStatus) or
                                                summary.hpbSyncStatus or
                                                (if (it.nextToken != null) HpbSyncStatus.SUMMARY_PROTO.flag else it.hpbSyncStatus),
                                        serverId = summary.serverId // keep in local summary server id
                                    )
                                    // newEntry is emitted only after the save finishes; if the
                                    // save throws, the Single fails instead.
                                    Completable.fromCallable {
                                        rideSummaryRepository.save(newEntry)
                                    }.andThen(Single.just(newEntry))
                                }
                                .doOnSuccess { Logger.log("ride summary model is updated: $it") }
                    }
            } ?: Single.never()
    }
}
