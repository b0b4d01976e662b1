/*
 * Adapts the table's insert, range, paged and update queries to the repository's method names.
 * saveRideSummaries merges server fields into the stored rows.
 */
package app.dao.field

import androidx.paging.DataSource
import app.model.RideSummaryListModel
import com.galbevel.hpb.shared.domain.SyncStatus
import com.galbevel.hpb.shared.model.RideSummaryModel
import io.reactivex.Single

/**
 * The ride_summary table (RideSummaryDaoImpl). It also answers the repository's names
 * (app.binding.RideSummaryDao) through the queries below.
 */
interface RideSummaryDao : app.binding.RideSummaryDao {
    fun insertAndReturnId(rideSummary: RideSummaryModel): Long
    fun insertAndReturnIdsList(rideSummaries: List<RideSummaryModel>): List<Long>
    fun upsertAndReturnId(obj: RideSummaryModel): Long
    fun getRideSummaries(sub: String): Single<List<RideSummaryModel>>
    fun getRideSummariesInRange(sub: String, startedAtFrom: Long, startedAtTo: Long): Single<List<RideSummaryModel>>
    fun getRideSummariesPaged(sub: String): DataSource.Factory<Int, RideSummaryModel>
    fun updateRideSummary(startedAt: Long, id: String?, title: String?, rideImage: String?, syncStatus: Int)

    /** Stores the summaries, then the server's id, title, image and sync status from the list. */
    fun saveRideSummaries(rideSummaries: List<RideSummaryModel>, rideSummaryLists: List<RideSummaryListModel>) {
        insertAndReturnIdsList(rideSummaries)
        rideSummaryLists.forEach { item ->
            val status = SyncStatus.values().firstOrNull { it.name == item.syncStatus } ?: SyncStatus.NONE
            // Each item's startedAt is passed with its server id, its title, its routeThumbnail as
            // the ride image and the status flag. The inserts above run first, so these updates
            // follow them.
            updateRideSummary(item.startedAt, item.id, item.title, item.routeThumbnail, status.flag)
        }
    }

    override fun getRideSummary(userSub: String): DataSource.Factory<Int, RideSummaryModel> = getRideSummariesPaged(userSub)

    /**
     * The arguments swap order: latestStartedAt becomes startedAtTo and earliestStartedAt becomes
     * startedAtFrom. A call with (userSub, 200, 100) therefore queries from 100 to 200.
     */
    override fun getRideSummaryWithin(userSub: String, latestStartedAt: Long, earliestStartedAt: Long): Single<List<RideSummaryModel>> =
        getRideSummariesInRange(userSub, earliestStartedAt, latestStartedAt)

    override fun insertRideSummary(rideSummaryModel: RideSummaryModel): Long = insertAndReturnId(rideSummaryModel)

    override fun insertRideSummaries(summaryModel: List<RideSummaryModel>): List<Long> = insertAndReturnIdsList(summaryModel)
}
