package com.galbevel.hpb.api.ride

/**
 * syncStatus is an Int here, while SummaryDataResponse carries it as a String. The ride data v1
 * update names the ride by userId and rideId and sends its images instead of a sync status.
 */
data class UpdateSummaryData(
    val title: String?,
    val description: String?,
    val syncStatus: Int? = null,
    val userId: String? = null,
    val rideId: Long? = null,
    val images: List<String>? = null
)
