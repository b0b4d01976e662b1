/*
 * Returns a copy of a ride summary with start time, title, subtitle and sync source replaced by
 * the values fixed at construction, while every other field carries over unchanged.
 */
package com.galbevel.hpb.ride

import com.galbevel.hpb.shared.model.RideSummaryModel

class CreateRideSummaryMapper(
    private val startedAt: Long,
    private val title: String,
    private val subtitle: String,
    private val syncSource: String
) : (RideSummaryModel) -> RideSummaryModel {
    override fun invoke(rideSummary: RideSummaryModel): RideSummaryModel =
        rideSummary.copy(
            startedAt = startedAt,
            title = title,
            subtitle = subtitle,
            syncSource = syncSource
        )
}
