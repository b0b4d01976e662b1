/*
 * Logs each RxJava error through Timber at error level, then records it as a Crashlytics
 * non-fatal.
 */
package com.galbevel.hpb.ride

import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber
import io.reactivex.functions.Consumer

object ErrorLogger : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Timber.e(e)
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}
