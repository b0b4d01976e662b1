/*
 * Injector contract for App, obtained through the nested Factory's create method.
 */
package app.di

import com.galbevel.hpb.App
import dagger.android.AndroidInjector

interface AppComponent : AndroidInjector<App> {
    interface Factory {
        fun create(app: App): AppComponent
    }
}
