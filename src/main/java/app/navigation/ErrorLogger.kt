/*
 * Rx error consumer that only logs the throwable through Timber, with no crash reporting.
 */
package app.navigation

import io.reactivex.functions.Consumer
import timber.log.Timber

object ErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e(t)
    }
}
