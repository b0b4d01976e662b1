/*
 * Returns the first RideDataCache of a list and throws IllegalArgumentException when there is
 * none, so callers never get null.
 */
package com.galbevel.hpb.ride

import app.model.RideDataCache

private object FirstRideDataCache : (List<RideDataCache>) -> RideDataCache {
    override fun invoke(rideDataCache: List<RideDataCache>): RideDataCache {
        // An empty list becomes null here and falls through to the throw below.
        val nonEmptyRideDataCache = rideDataCache
            .takeIf { it.isNotEmpty() }
        val localRideDataCache = nonEmptyRideDataCache?.firstOrNull()
        val firstRideDataCache = localRideDataCache
        return firstRideDataCache ?: throw IllegalArgumentException("Can not find local ride data cache.")
    }
}
