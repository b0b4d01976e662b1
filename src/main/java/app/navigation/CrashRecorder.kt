package app.navigation

import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.functions.Consumer

/**
 * Error handler for replanRoute. recordException reports each error to Crashlytics as a non-fatal.
 */
object CrashRecorder : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        e0.a.a.b(t)
        FirebaseCrashlytics.getInstance().recordException(t)
    }
}
