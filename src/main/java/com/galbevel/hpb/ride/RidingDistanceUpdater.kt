package com.galbevel.hpb.ride

import com.galbevel.hpb.shared.model.RideDataCache
import io.reactivex.functions.Consumer

/**
 * Overwrites accumulatedDistance with the cached ridingDistance rather than adding to it.
 */
class RidingDistanceUpdater(prefix: String, private val service: RideService) : Consumer<RideDataCache> {
    override fun accept(it: RideDataCache) {
        service.accumulatedDistance.set(it.ridingDistance.toDouble())
    }
}
