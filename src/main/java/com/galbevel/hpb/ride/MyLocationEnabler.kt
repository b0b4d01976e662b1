/*
 * Turns on the my-location layer of the activity's map, but only if a map exists.
 */
package com.galbevel.hpb.ride

class MyLocationEnabler(private val activity: RideActivity) : () -> Unit {

    override fun invoke() {
        activity.googleMap?.isMyLocationEnabled = true
    }

}
