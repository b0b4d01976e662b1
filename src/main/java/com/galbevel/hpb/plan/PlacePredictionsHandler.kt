/*
 * Callback for an autocomplete lookup that emits the prediction list to the emitter and then
 * completes it, so each emitter delivers exactly one list.
 */
package com.galbevel.hpb.plan

import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import io.reactivex.ObservableEmitter

class PlacePredictionsHandler(
        private val emitter: ObservableEmitter<MutableList<AutocompletePrediction>>
)
: (FindAutocompletePredictionsResponse) -> Unit {

    private fun onPredictionsFetched(findAutocompletePredictionsResponse: FindAutocompletePredictionsResponse){
        emitter.onNext(findAutocompletePredictionsResponse.autocompletePredictions)
        // Once the emitter has completed, RxJava ignores any later onNext on it.
        emitter.onComplete()
    }

    override fun invoke(p1: FindAutocompletePredictionsResponse) {
        onPredictionsFetched(p1)
    }
}
