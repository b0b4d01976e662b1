/*
 * Reports each Throwable an RxJava stream hands over: logs it through Timber, then records it in
 * Firebase Crashlytics.
 */
package com.galbevel.hpb.home

import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber
import io.reactivex.functions.Consumer

internal object CrashReporter : Consumer<Throwable> {
    override fun accept(e: Throwable?) {
        Timber.e(e)
        FirebaseCrashlytics.getInstance().recordException(e!!)
    }
}
