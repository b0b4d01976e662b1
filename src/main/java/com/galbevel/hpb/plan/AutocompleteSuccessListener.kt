/*
 * Feeds a successful Places autocomplete result into an Rx emitter as a single list item.
 */
package com.galbevel.hpb.plan

import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import io.reactivex.ObservableEmitter

class AutocompleteSuccessListener(private val emitter: ObservableEmitter<List<AutocompletePrediction>>) :
    OnSuccessListener<FindAutocompletePredictionsResponse> {

    override fun onSuccess(response: FindAutocompletePredictionsResponse) {
        emitter.onNext(response.autocompletePredictions)
        // Completing right after that one item ends the stream, so a successful request yields one
        // emission and then stops.
        emitter.onComplete()
    }
}
