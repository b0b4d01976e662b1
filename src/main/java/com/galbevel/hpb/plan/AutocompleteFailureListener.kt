/*
 * Forwards a failed Places autocomplete task to an Rx emitter, so that same exception ends the
 * observable stream as an error.
 */
package com.galbevel.hpb.plan

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.libraries.places.api.model.AutocompletePrediction
import io.reactivex.ObservableEmitter

class AutocompleteFailureListener(private val emitter: ObservableEmitter<List<AutocompletePrediction>>) :
    OnFailureListener {

    override fun onFailure(exception: Exception) {
        emitter.onError(exception)
    }
}
