package com.galbevel.hpb.plan

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.libraries.places.api.model.Place
import t.c.o_2

/**
 * Hands the exception of a failed place fetch to the emitter.
 */
class PlaceFetchFailureListener(private val emitter: o_2<Place>) : OnFailureListener {

    override fun onFailure(exception: Exception) {
        emitter.a(exception)
    }
}
