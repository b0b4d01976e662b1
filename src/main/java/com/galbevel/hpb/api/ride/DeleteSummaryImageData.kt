/*
 * Request body for RideDataApi.deleteRideImageSummary; a user id and start time pick the ride, and
 * the URL picks the image.
 */
package com.galbevel.hpb.api.ride

data class DeleteSummaryImageData(
    val userId: String,
    val startedAt: Long,
    val imageUrl: String
)
