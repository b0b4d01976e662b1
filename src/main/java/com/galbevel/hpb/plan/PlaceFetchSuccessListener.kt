/*
 * Passes the place from a successful fetch task to an Rx emitter as the next item.
 */
package com.galbevel.hpb.plan

import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import io.reactivex.ObservableEmitter

class PlaceFetchSuccessListener(private val emitter: ObservableEmitter<Place>) :
    OnSuccessListener<FetchPlaceResponse> {

    override fun onSuccess(response: FetchPlaceResponse) {
        emitter.onNext(response.place)
    }
}
