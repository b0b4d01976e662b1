package data

import app.dao.field.RideSummaryDao
import com.galbevel.hpb.shared.model.RideSummaryModel

/**
 * The saved ride summaries that the upload and sync jobs read and write back, by user and start
 * time, over the ride_summary table.
 */
class UploadQueue(private val rideSummaryDao: RideSummaryDao) {

    fun find(sub: String, startedAt: Long): RideSummaryModel = rideSummaryDao.getRideSummary(sub, startedAt)!!

    fun loadSummary(sub: String, startedAt: Long): RideSummaryModel = find(sub, startedAt)

    fun save(summary: RideSummaryModel): Long = rideSummaryDao.upsertAndReturnId(summary)
}
