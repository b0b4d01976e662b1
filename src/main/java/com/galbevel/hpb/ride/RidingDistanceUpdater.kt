package com.galbevel.hpb.ride

import com.galbevel.hpb.shared.model.RideDataCache
import t.c.d0.g

/**
 * Overwrites connectedDistanceBase with the cached ridingDistance rather than adding to it.
 */
class RidingDistanceUpdater(prefix: String, private val service: RideService) : g<RideDataCache> {
    override fun accept(it: RideDataCache) {
        service.connectedDistanceBase = it.ridingDistance
    }
}
