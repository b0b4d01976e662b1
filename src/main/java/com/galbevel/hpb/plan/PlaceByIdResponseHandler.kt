/*
 * Callback for a place fetch that emits the response's Place to the given emitter. It does not
 * complete the stream, so the same emitter can take further places.
 */
package com.galbevel.hpb.plan

import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import io.reactivex.ObservableEmitter

class PlaceByIdResponseHandler(
        private val emitter: ObservableEmitter<Place>
)
: (FetchPlaceResponse) -> Unit {

    private fun onPlaceFetched(fetchPlaceResponse: FetchPlaceResponse){
        emitter.onNext(fetchPlaceResponse.place)
    }

    override fun invoke(p1: FetchPlaceResponse) {
        onPlaceFetched(p1)
    }
}
