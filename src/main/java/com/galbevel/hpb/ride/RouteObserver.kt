/*
 * Appends each new, unhandled location to the activity's route, redraws the route polyline from
 * all points gathered so far, and animates the camera to that point unless the user has panned the
 * map.
 */
package com.galbevel.hpb.ride

import androidx.lifecycle.Observer
import com.galbevel.hpb.shared.Resource
import com.google.android.libraries.maps.CameraUpdateFactory
import com.google.android.libraries.maps.model.LatLng
import timber.log.Timber
import kotlin.jvm.internal.Ref

class RouteObserver(
    service: RideService,
    totalDistAndSpeedRef: Ref.ObjectRef<*>,
    private val activity: RideActivity
) : Observer<Resource<LatLng>> {

    override fun onChanged(res: Resource<LatLng>?) {
        if (res == null || res.hasBeenHandled) return

        // extend the route polyline with the new location
        val latLng = res.getContentIfNotHandled() ?: return
        // The collection is emptied first because the full route options, not just the new point,
        // are re-added below.
        activity.rideCollection?.clear()
        Timber.d("new route movement: $latLng, polyline options: ${activity.routeOptions}")
        activity.run {
            routeOptions?.add(latLng)
            rideCollection?.addPolyline(activity.routeOptions)

            // follow the rider unless the user moved the map
            if (!activity.userMovedMap) {
                googleMap?.animateCamera(CameraUpdateFactory.newCameraPosition(buildCameraPosition(latLng)))
            }
        }
    }
}
