/*
 * Handles a tap on a place result. When the start field is empty it fills the start with the
 * device location, then publishes the place as the destination and shows its name.
 */
package com.galbevel.hpb.plan

import android.widget.TextView
import android.view.View
import com.GiantGroup.app.TorlaNix2.R
import com.google.android.libraries.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place

class PlaceClickListener(private val place: Place, private val fragment: PlanSetUpFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val startPositionText =
                fragment.requireView().findViewById<TextView>(R.id.tv_search_waypoint_a).text

        if (startPositionText.isBlank()) {
            timber.log.Timber.d("start position is empty, use current device's location as start position")
            fragment.requireView().findViewById<TextView>(R.id.tv_search_waypoint_a)
                    .text = "Your location"
            // When no device location is known, the field still reads "Your location" but no start
            // position is emitted.
            fragment.lastDeviceLocation?.also {
                fragment.startSubject.onNext(
                        LatLng(it.latitude, it.longitude)
                )
            }
        }
        // A place without coordinates is not emitted; only its name is shown.
        place.latLng?.also { fragment.destinationSubject.onNext(it) }
        fragment.requireView().findViewById<TextView>(R.id.tv_search_waypoint_b).text =
                place.name
    }
}
