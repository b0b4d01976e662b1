/*
 * Declares ride summary storage: a paging DataSource.Factory keyed by Int for one user, a Single
 * list for a start-to-end range, and synchronous insert and lookup.
 */
package com.galbevel.hpb.shared.domain

import com.galbevel.hpb.shared.model.RideSummaryModel
import androidx.paging.DataSource
import io.reactivex.Single

interface RideSummaryRepository {
	fun getRideSummary(user: String): DataSource.Factory<Int, RideSummaryModel>
	fun getRideSummaryWithin(
		user: String,
		start: Long,
		end: Long
	): Single<List<RideSummaryModel>>
	
	fun insertRideSummary(summaryModel: RideSummaryModel): Long
	
	/**
	 * Returns null when no summary matches.
	 */
	fun getRideSummary(user: String, id: Long): RideSummaryModel?
	
	fun insertRideSummaries(summaryModel: List<RideSummaryModel>): List<Long>
}
