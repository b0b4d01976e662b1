/*
 * Returns the first RideDataCache of a list; ifEmpty turns an empty list into null, so the elvis
 * throws IllegalArgumentException.
 */
package com.galbevel.hpb.ride

import com.galbevel.hpb.shared.model.RideDataCache
import io.reactivex.functions.Function

object CacheListFirstMapper : Function<List<RideDataCache>, RideDataCache> {
    override fun apply(it: List<RideDataCache>): RideDataCache {
        return it.ifEmpty { null }?.first() ?: throw IllegalArgumentException("Can not find local ride data cache.")
    }
}
