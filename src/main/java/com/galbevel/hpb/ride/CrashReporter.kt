package com.galbevel.hpb.ride

import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber
import io.reactivex.functions.Consumer

/**
 * Sends every error to Crashlytics as non-fatal after passing it to Timber.e.
 */
object CrashReporter : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Timber.e(e)
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}
