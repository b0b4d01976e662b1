package startup

import android.app.Activity
import android.app.Service
import dagger.android.AndroidInjection

/**
 * Injection entry for activities and services: hands them to the application's injector
 * (AppComponent, through App), which fills their @Inject fields.
 */
object AppInitializer {
    @JvmStatic
    fun init(activity: Activity) = AndroidInjection.inject(activity)

    @JvmStatic
    fun init(service: Service) = AndroidInjection.inject(service)

    @JvmStatic
    fun initialize(service: Service) = AndroidInjection.inject(service)
}
