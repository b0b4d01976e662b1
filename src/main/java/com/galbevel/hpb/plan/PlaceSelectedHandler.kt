/*
 * Saves a picked Place to the fragment's ride view model as a search entry, and skips places that
 * lack a name or coordinates.
 */
package com.galbevel.hpb.plan

import com.google.android.libraries.places.api.model.Place

class PlaceSelectedHandler(private val fragment: PlanSetUpFragment) : (Place) -> Unit {

    private fun handlePlace(place: Place) {
        val name = place.name ?: return
        val latLng = place.latLng ?: return

        fragment.rideViewModel.savePlaceSearch(name, place.address, place.id, latLng.latitude, latLng.longitude)
    }

    override fun invoke(p1: Place) {
        handlePlace(p1)
    }
}
