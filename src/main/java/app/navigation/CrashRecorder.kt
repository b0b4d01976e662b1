/*
 * Rx error consumer that logs a throwable through Timber and also records it in Crashlytics as a
 * non-fatal exception.
 */
package app.navigation

import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.functions.Consumer
import timber.log.Timber

object CrashRecorder : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e(t)
        FirebaseCrashlytics.getInstance().recordException(t)
    }
}
