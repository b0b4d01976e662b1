package com.galbevel.hpb.home

import com.google.firebase.crashlytics.FirebaseCrashlytics
import e0.a.a
import io.reactivex.functions.Consumer

internal object CrashReporter : Consumer<Throwable> {
    /**
     * Logs the error, then records it; a null error fails at e!!.
     */
    override fun accept(e: Throwable?) {
        a.b(e)
        FirebaseCrashlytics.getInstance().recordException(e!!)
    }
}
