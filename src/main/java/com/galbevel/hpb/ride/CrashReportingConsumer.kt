package com.galbevel.hpb.ride

import com.google.firebase.crashlytics.FirebaseCrashlytics
import e0.a.a
import t.c.d0.g

/**
 * Logs via a.b, then records the throwable as a Crashlytics non-fatal.
 */
object CrashReportingConsumer : g<Throwable> {
    override fun accept(it: Throwable) {
        a.b(it)
        FirebaseCrashlytics.getInstance().recordException(it)
    }
}
