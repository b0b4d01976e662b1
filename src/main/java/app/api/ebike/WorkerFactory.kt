/*
 * Builds WorkManager workers by looking up the named worker class in a map of per-class factories
 * and delegating creation to the match.
 */
package app.api.ebike

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import javax.inject.Provider
import timber.log.Timber
class WorkerFactory(private val workerFactories: Map<Class<out ListenableWorker>, Provider<app.di.WorkerFactory>>) : androidx.work.WorkerFactory() {
    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? {
        return try {
            val creator = workerFactories.entries.firstOrNull {
                Class.forName(workerClassName).isAssignableFrom(it.key)
            }?.value ?: throw IllegalArgumentException("unknown worker class name: $workerClassName")
            creator.get().createWorker(appContext, workerParameters)
        } catch (th: Throwable) {
            Timber.e(th)
            null
        }
    }
}
