/*
 * Reads a cache record's clock as epoch milliseconds.
 */
package com.galbevel.hpb.ride

import com.galbevel.hpb.shared.model.RideDataCache
import org.threeten.bp.Instant
import io.reactivex.functions.Function

object ClockMillisMapper : Function<RideDataCache, Long> {
    override fun apply(it: RideDataCache): Long {
        // The Instant round trip returns clock unchanged, e.g. 1000 gives 1000.
        return Instant.ofEpochMilli(it.clock).toEpochMilli()
    }
}
