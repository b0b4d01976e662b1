package com.galbevel.hpb.ride

import io.reactivex.functions.Action

/**
 * Does nothing when reconnectSubscription is null; otherwise disposes it.
 */
class DisposeSubscriptionAction(prefix: String, private val service: RideService) : Action {
    override fun run() {
        service.reconnectSubscription?.dispose()
    }
}
