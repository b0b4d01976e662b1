/*
 * Passes a failed place fetch task's exception to an Rx emitter, which ends that observable stream
 * with an error.
 */
package com.galbevel.hpb.plan

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.libraries.places.api.model.Place
import io.reactivex.ObservableEmitter

class PlaceFetchFailureListener(private val emitter: ObservableEmitter<Place>) : OnFailureListener {

    override fun onFailure(exception: Exception) {
        emitter.onError(exception)
    }
}
