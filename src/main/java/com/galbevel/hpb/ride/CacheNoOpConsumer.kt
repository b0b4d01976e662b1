/*
 * Accepts each RideDataCache and ignores it, where a Consumer is required.
 */
package com.galbevel.hpb.ride

import com.galbevel.hpb.shared.model.RideDataCache
import io.reactivex.functions.Consumer

object CacheNoOpConsumer : Consumer<RideDataCache> {
    override fun accept(it: RideDataCache) {
    }
}
