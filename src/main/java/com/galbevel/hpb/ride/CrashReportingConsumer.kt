package com.galbevel.hpb.ride

import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber
import io.reactivex.functions.Consumer

/**
 * Logs via Timber.e, then records the throwable as a Crashlytics non-fatal.
 */
object CrashReportingConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        Timber.e(it)
        FirebaseCrashlytics.getInstance().recordException(it)
    }
}
