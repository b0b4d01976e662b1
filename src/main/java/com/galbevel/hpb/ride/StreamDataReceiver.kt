package com.galbevel.hpb.ride

import app.model.RideDataCache

/** Ignores ride data emitted by the stream. */
private object StreamDataReceiver : (RideDataCache) -> Unit {
    /**
     * Each item goes to onRideData, which does nothing with it.
     */
    override fun invoke(data: RideDataCache) {
        onRideData(data)
    }

    private fun onRideData(data: RideDataCache) {

    }
}
