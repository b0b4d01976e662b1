/*
 * Turns a list of ride cache entries into a Single of three values: the route points built from
 * entries that have a position, the last entry, and whether any entry has connection set.
 */
package com.galbevel.hpb.ride

import com.google.android.libraries.maps.model.LatLng
import app.model.RideDataCache
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource

object GetLatestRideCacheMapper : (List<RideDataCache>) -> SingleSource<out Triple<List<LatLng>, RideDataCache, Boolean>> {
    /**
     * The Triple is built before Single.just runs, so an empty list makes list.last() throw from
     * invoke itself, not as a Single error.
     */
    override fun invoke(list: List<RideDataCache>): SingleSource<out Triple<List<LatLng>, RideDataCache, Boolean>> =
        Single.just(
            Triple(
                // only entries with a known, non-zero position become route points
                list.filter {
                    // An entry with latitude 0.0 is dropped even when its longitude is set, for
                    // example (0.0, 12.5).
                    it.latitude != null && it.latitude != 0.0 && it.longitude != null && it.longitude != 0.0
                }.let {
                    if (it.isEmpty()) emptyList()
                    else it.map { caches ->
                        LatLng(caches.latitude!!, caches.longitude!!)
                    }
                },
                list.last(),
                list.any { item -> item.connection }
            )
        )
}
