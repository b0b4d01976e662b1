/*
 * Merges ride summaries fetched from the server into the local database. Each server summary gets
 * syncStatus 4 when its routeImage equals ROUTE_IMAGE_NOT_SYNC, otherwise 6, and carries the page
 * token from input1. When local summaries exist, server entries that match a local startedAt keep
 * the local syncStatus, and everything is inserted in one call whose result is returned. With no
 * local summaries, the server list is inserted but an empty list is returned.
 */
package com.galbevel.hpb.shared.usecase

import com.galbevel.hpb.shared.domain.RideSummaryRepository
import com.galbevel.hpb.shared.domain.UseCase
import com.galbevel.hpb.shared.model.RideSummaryModel
import timber.log.Timber

/**
 * Save ride summary.
 *
 */
class CheckSyncStatusAndSaveUseCase constructor(
    private val rideSummaryRepository: RideSummaryRepository
) : UseCase.ExecuteArgument3<String?, List<RideSummaryModel>, List<RideSummaryModel>, List<Long>> {

    /**
     * @param input1 value for next page.
     * @param input2 summaries fetch from server.
     * @param input3 summaries that have stored in db.
     */
    override fun invoke(input1: String?, input2: List<RideSummaryModel>, input3: List<RideSummaryModel>): List<Long> =
        input2.takeIf { input2.isNotEmpty() }?.map { it.copy(syncStatus = if (it.routeImage == ROUTE_IMAGE_NOT_SYNC) 4 else 6).apply { pagedToken = input1 } }.let { serverSummaries ->
            input3.takeIf { input3.isNotEmpty() }
                ?.let { localRideSummaries ->
                    localRideSummaries.map { it.startedAt }.toSet()
                }?.let { localStartedAts ->
                    val grouped = serverSummaries?.groupBy {
                        // Matching is by startedAt only, so a server entry with the same start
                        // time counts as already stored.
                        it.startedAt in localStartedAts
                    }
                    // summaries already stored in db keep their local sync status.
                    val exists = grouped?.get(true)?.takeIf { it.isNotEmpty() }
                        ?.map {
                            // Example: server entry startedAt 100 with status 6 and local entry
                            // startedAt 100 with status 7 gives 7; with no local match the status
                            // is unchanged.
                            it.copy(syncStatus = input3.find { local -> local.startedAt == it.startedAt }?.syncStatus ?: it.syncStatus)
                        }
                    // Server entries with no local match are inserted with the status derived from
                    // routeImage.
                    val inserted = (grouped?.get(false)?.takeIf { it.isNotEmpty() } ?: emptyList())
                    Timber.d("exists: $exists, fetch from server: $input2, local has: ${localStartedAts.size}")
                    (exists ?: emptyList()).plus(inserted).run {
                        Timber.d("insert summaries from server: $this")
                        // Reached even when the server list is empty, and then an empty list is
                        // inserted.
                        rideSummaryRepository.insertRideSummaries(this)
                    }
                } ?: run {
                    // Reached only when there are no local summaries; an empty server list inserts
                    // nothing.
                    serverSummaries?.takeIf { it.isNotEmpty() }?.run {
                        rideSummaryRepository.insertRideSummaries(this)
                    }
                    // The inserted ids are discarded on this path, so callers get an empty list
                    // even after an insert.
                    emptyList()
                }
        }

    companion object {

        const val ROUTE_IMAGE_NOT_SYNC = ""
    }
}
