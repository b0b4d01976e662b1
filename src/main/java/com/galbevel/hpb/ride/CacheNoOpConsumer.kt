package com.galbevel.hpb.ride

import com.galbevel.hpb.shared.model.RideDataCache
import t.c.d0.g

/**
 * Accepts each cache item and does nothing with it.
 */
object CacheNoOpConsumer : g<RideDataCache> {
    override fun accept(it: RideDataCache) {
    }
}
