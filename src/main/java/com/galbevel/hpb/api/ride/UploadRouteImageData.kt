package com.galbevel.hpb.api.ride

/** Body of the route image upload; the ride is named by its owner and start time. */
data class UploadRouteImageData(
    val userId: String,
    val rideId: Long,
    val routeImage: String?
)
