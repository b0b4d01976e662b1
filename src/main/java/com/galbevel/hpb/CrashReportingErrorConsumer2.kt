package com.galbevel.hpb

import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber
import io.reactivex.functions.Consumer

/**
 * Passes the throwable to Timber.e, then records it in Firebase Crashlytics as non-fatal.
 */
object CrashReportingErrorConsumer2 : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Timber.e(e)
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}
