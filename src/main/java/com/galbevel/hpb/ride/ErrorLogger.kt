package com.galbevel.hpb.ride

import com.google.firebase.crashlytics.FirebaseCrashlytics
import e0.a.a
import io.reactivex.functions.Consumer

/**
 * Each Rx error is recorded in Crashlytics as a non-fatal exception.
 */
object ErrorLogger : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        a.b(e)
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}
