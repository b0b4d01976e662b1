package com.galbevel.hpb.ride

import com.google.firebase.crashlytics.FirebaseCrashlytics
import e0.a.a
import io.reactivex.functions.Consumer

/**
 * Same handling as CrashReporter: a.b, then a Crashlytics non-fatal record.
 */
object CrashReporterAlt : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        a.b(e)
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}
