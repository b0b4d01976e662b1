package com.galbevel.hpb.ride

import t.c.d0.a

/**
 * Does nothing when cacheDisposable is null; otherwise disposes it.
 */
class DisposeSubscriptionAction(prefix: String, private val service: RideService) : a {
    override fun run() {
        service.cacheDisposable?.dispose()
    }
}
