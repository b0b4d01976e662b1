package com.galbevel.hpb.plan

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.libraries.places.api.model.AutocompletePrediction
import t.c.o_2

class AutocompleteFailureListener(private val emitter: o_2<List<AutocompletePrediction>>) :
    OnFailureListener {

    /**
     * Hands the exception of a failed autocomplete request to the emitter.
     */
    override fun onFailure(exception: Exception) {
        emitter.a(exception)
    }
}
