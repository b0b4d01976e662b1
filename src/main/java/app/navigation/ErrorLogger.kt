package app.navigation

import io.reactivex.functions.Consumer

/**
 * Error handler for bike sends. Unlike CrashRecorder, it does not report to Crashlytics.
 */
object ErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        e0.a.a.b(t)
    }
}
