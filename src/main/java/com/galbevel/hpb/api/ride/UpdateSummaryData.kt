package com.galbevel.hpb.api.ride

/**
 * syncStatus is an Int here, while SummaryDataResponse carries it as a String.
 */
data class UpdateSummaryData(
    val title: String?,
    val description: String?,
    val syncStatus: Int
)
