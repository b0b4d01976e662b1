package com.galbevel.hpb.ride

import com.google.firebase.crashlytics.FirebaseCrashlytics
import e0.a.a
import io.reactivex.functions.Consumer

/**
 * Sends every error to Crashlytics as non-fatal after passing it to a.b.
 */
object CrashReporter : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        a.b(e)
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}
