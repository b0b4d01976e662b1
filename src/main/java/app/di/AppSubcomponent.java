/*
 * Injector for the App, built by a nested factory whose create receives that App instance.
 */
package app.di;

import com.galbevel.hpb.App;
import dagger.android.AndroidInjector;

public interface AppSubcomponent extends AndroidInjector<App> {
    interface AppSubcomponentFactory {
        AppSubcomponent create(App app);
    }
}
