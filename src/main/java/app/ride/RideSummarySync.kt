/*
 * Merges ride summaries fetched from the server into the local RideSummaryDao, matching records by
 * startedAt. With no local records everything is converted and inserted; otherwise server records
 * are split into new ones to insert and existing ones to update.
 */
package app.ride

import app.model.RideSummaryListModel
import com.galbevel.hpb.shared.domain.HpbSyncStatus
import com.galbevel.hpb.shared.model.RideSummaryModel
import com.galbevel.hpb.shared.domain.PreferenceStore
import app.dao.field.RideSummaryDao
import logging.Logger

class RideSummarySync(
    private val preferenceStore: PreferenceStore,
    private val rideSummaryRepository: RideSummaryDao
) {
    /**
     * Throws IllegalArgumentException when no user id is stored; a non-numeric syncStatus string
     * makes toInt throw, and a null one becomes 1.
     */
    private fun RideSummaryListModel.toRideSummaryModel(): RideSummaryModel {
        val userSub =
            if (preferenceStore.getGid().isEmpty()) throw IllegalArgumentException("Gid not found")
            else preferenceStore.getGid()

        return RideSummaryModel(
            startedAt = this.startedAt,
            sub = userSub,
            timezone = "",
            title = this.title,
            connectionRatio = this.connectionRatio,
            totalTime = this.totalTime,
            totalDistance = this.totalDistance.toFloat(),
            avgSpeed = this.ridingAvgSpeed.toFloat(),
            routeImage = this.routeThumbnail,
            syncStatus = this@toRideSummaryModel.syncStatus?.toInt() ?: 1,
            hpbSyncStatus = if (this.routeThumbnail == null) HpbSyncStatus.SUMMARY.flag else HpbSyncStatus.SUMMARY_IMAGE.flag,
            serverId = this.id
        )
    }

    // input1: ride summaries from the server, input2: ride summaries stored locally
    operator fun invoke(
        input1: List<RideSummaryListModel>,
        input2: List<RideSummaryModel>
    ) {
        // With no local records every server record is inserted, and an empty server list inserts
        // an empty list.
        if (input2.isEmpty()) {
            rideSummaryRepository.insertRideSummaries(input1.map { it.toRideSummaryModel() })
        } else {
            // An empty server list leaves both lists empty, so saveRideSummaries is still called,
            // with nothing to save.
            val serverData: List<RideSummaryListModel>? = input1.takeIf { it.isNotEmpty() }
            val localIds = input2.map { m -> m.startedAt }.toSet()
            val updateData: Map<Boolean, List<RideSummaryListModel>>? = serverData?.groupBy { x ->
                localIds.contains(x.startedAt)
            }
            val insertData = updateData?.get(false)?.map { it.toRideSummaryModel() } ?: emptyList()
            val updatedData = updateData?.get(true)?.takeIf { it.isNotEmpty() }?.map {
                // Cannot fail, since this group holds only start times found in localIds.
                val local = input2.first { l -> l.startedAt == it.startedAt }
                // Server values win; the local route image and sync status fill in only where the
                // server sent null.
                it.copy(
                    routeThumbnail = it.routeThumbnail ?: local.routeImage,
                    syncStatus = it.syncStatus ?: local.syncStatus.toString()
                )
            } ?: emptyList()
            Logger.info("localIds, $localIds, insert data from server: $insertData, update data: $updatedData")
            rideSummaryRepository.saveRideSummaries(
                insertData,
                updatedData
            )
        }
    }

}
