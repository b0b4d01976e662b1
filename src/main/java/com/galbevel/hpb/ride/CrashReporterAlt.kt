package com.galbevel.hpb.ride

import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber
import io.reactivex.functions.Consumer

/**
 * Same handling as CrashReporter: Timber.e, then a Crashlytics non-fatal record.
 */
object CrashReporterAlt : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Timber.e(e)
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}
