/*
 * Turns off the activity map's my-location layer, and does nothing when there is no map.
 */
package com.galbevel.hpb.ride

class DisableMyLocationAction(private val activity: RideActivity) : () -> Unit {
    override fun invoke() { activity.googleMap?.isMyLocationEnabled = false }
}
