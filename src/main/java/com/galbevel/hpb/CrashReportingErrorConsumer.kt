package com.galbevel.hpb

import com.google.firebase.crashlytics.FirebaseCrashlytics
import e0.a.a
import t.c.d0.g

/**
 * Passes the throwable to a.b, then records it in Firebase Crashlytics as non-fatal.
 */
object CrashReportingErrorConsumer : g<Throwable> {
    override fun accept(e: Throwable) {
        a.b(e)
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}
